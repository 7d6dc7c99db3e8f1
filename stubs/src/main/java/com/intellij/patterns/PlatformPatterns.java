// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.patterns;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

public class PlatformPatterns {
   public static PsiElementPattern.Capture<PsiElement> psiElement() {
      return new PsiElementPattern.Capture<>(PsiElement.class);
   }

   public static <T extends PsiFile> PsiFilePattern.Capture<T> psiFile(Class<T> fileClass) {
      return new PsiFilePattern.Capture<>(fileClass);
   }
}
