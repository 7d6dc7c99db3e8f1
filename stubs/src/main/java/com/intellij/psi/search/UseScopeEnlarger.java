// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.psi.search;

import com.intellij.psi.PsiElement;

public abstract class UseScopeEnlarger {
   public abstract SearchScope getAdditionalUseScope(PsiElement element);
}
