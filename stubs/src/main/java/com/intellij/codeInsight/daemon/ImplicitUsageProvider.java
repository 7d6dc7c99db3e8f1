// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.codeInsight.daemon;

import com.intellij.psi.PsiElement;

public interface ImplicitUsageProvider {
   boolean isImplicitUsage(PsiElement element);

   boolean isImplicitRead(PsiElement element);

   boolean isImplicitWrite(PsiElement element);
}
