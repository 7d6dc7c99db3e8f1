// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.psi;

import com.intellij.openapi.project.Project;

public interface SmartPsiElementPointer<E extends PsiElement> {
   E getElement();

   PsiFile getContainingFile();

   Project getProject();
}
