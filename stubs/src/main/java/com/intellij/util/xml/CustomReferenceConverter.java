// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.util.xml;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;

public interface CustomReferenceConverter<T> {
   PsiReference[] createReferences(GenericDomValue<T> value, PsiElement element, ConvertContext context);
}
