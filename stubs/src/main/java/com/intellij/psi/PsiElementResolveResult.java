// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.psi;

import java.util.Objects;

public class PsiElementResolveResult implements ResolveResult {
   private final PsiElement myElement;
   private final boolean myValidResult;

   public PsiElementResolveResult(PsiElement element) { this(element, true); }

   public PsiElementResolveResult(PsiElement element, boolean validResult) {
      myElement = element;
      myValidResult = validResult;
   }

   @Override
   public PsiElement getElement() { return myElement; }

   @Override
   public boolean isValidResult() { return myValidResult; }

   @Override
   public boolean equals(Object o) {
      return o instanceof PsiElementResolveResult && myValidResult == ((PsiElementResolveResult) o).myValidResult
            && Objects.equals(myElement, ((PsiElementResolveResult) o).myElement);
   }

   @Override
   public int hashCode() { return Objects.hashCode(myElement) * 31 + (myValidResult ? 1 : 0); }

   @Override
   public String toString() { return "PsiElementResolveResult with " + myElement; }
}
