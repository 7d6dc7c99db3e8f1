// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.lang.annotation;

import com.intellij.psi.PsiElement;

public interface Annotator {
   void annotate(PsiElement element, AnnotationHolder holder);
}
