// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.psi;

public interface PsiMethod extends PsiMember, PsiNamedElement, PsiParameterListOwner {
   PsiMethod[] EMPTY_ARRAY = new PsiMethod[0];

   PsiType getReturnType();

   boolean isConstructor();
}
