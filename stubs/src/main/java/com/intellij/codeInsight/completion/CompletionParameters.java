// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.codeInsight.completion;

import com.intellij.psi.PsiElement;

public final class CompletionParameters {
   private final PsiElement position;
   private final CompletionType completionType;

   public CompletionParameters(PsiElement position, CompletionType completionType) {
      this.position = position;
      this.completionType = completionType;
   }

   public PsiElement getPosition() {
      return position;
   }

   public CompletionType getCompletionType() {
      return completionType;
   }
}
