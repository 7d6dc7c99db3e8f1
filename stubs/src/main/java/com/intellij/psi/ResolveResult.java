// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.psi;

public interface ResolveResult {
   ResolveResult[] EMPTY_ARRAY = new ResolveResult[0];

   PsiElement getElement();

   boolean isValidResult();
}
