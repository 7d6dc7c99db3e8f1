package com.s7.mybatis.xml.mapper.reference;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiClass;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.JavaClassReference;

import java.util.Arrays;
import java.util.Objects;
import java.util.stream.Stream;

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

  /** The first segment also offers the mapper classes by short name; ClassInsertHandler writes the qualified name. */
  @Override
  public Object[] getVariants() {
    JavaPsiFacade facade = JavaPsiFacade.getInstance(getElement().getProject());
    Stream<Object> classes = myIndex > 0 ? Stream.empty() : ((MapperClassReferenceSet) getJavaClassReferenceSet())
        .getAllNames().stream().map(n -> facade.findClass(n, GlobalSearchScope.allScope(getElement().getProject())))
        .filter(Objects::nonNull).map(PopupRule::item);
    return Stream.concat(Arrays.stream(super.getVariants()), classes).toArray();
  }

  private static LookupElement item(PsiClass c) {
    LookupElement item = LookupElementBuilder.create(c, c.getName()).withInsertHandler(ClassInsertHandler.INSTANCE);
    item.putUserData(CLASS_KEY, c);
    // the handler writes the name as is for true, with a dot and a new popup for false
    item.putUserData(ADD_DOT_KEY, c.getInnerClasses().length == 0);
    return item;
  }
}
