// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.psi;

public abstract class PsiElementVisitor {
   public void visitElement(PsiElement element) {
   }

   public void visitFile(PsiFile file) { visitElement(file); }
}
