package com.s7.mybatis.xml.mapper.reference;

import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiClass;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.JavaClassReference;

/**
 * One segment of a class name in a MapperClassReferenceSet. The keys carry a chosen lookup
 * item's class and dot flag to ClassInsertHandler.
 */
public class PopupRule extends JavaClassReference {
   static final Key<PsiClass> CLASS_KEY = Key.create("mapper.class");
   static final Key<Boolean> ADD_DOT_KEY = Key.create("mapper.class.add.dot");

   PopupRule(MapperClassReferenceSet referenceSet, TextRange range, int index, String text) {
      super(referenceSet, range, index, text, false);
   }
}
