// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.patterns;

import com.intellij.psi.PsiFile;

public class PsiFilePattern<T extends PsiFile, Self extends PsiFilePattern<T, Self>> extends PsiElementPattern<T, Self> {
   protected PsiFilePattern(Class<T> aClass) {
      super(aClass);
   }

   public static class Capture<T extends PsiFile> extends PsiFilePattern<T, Capture<T>> {
      protected Capture(Class<T> aClass) {
         super(aClass);
      }
   }
}
