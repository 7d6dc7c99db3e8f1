// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.psi;

import com.intellij.util.ProcessingContext;

public abstract class PsiReferenceProvider {
   public abstract PsiReference[] getReferencesByElement(PsiElement element, ProcessingContext context);
}
