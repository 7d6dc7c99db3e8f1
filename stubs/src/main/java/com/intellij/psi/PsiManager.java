// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.psi;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public abstract class PsiManager {
   public static PsiManager getInstance(Project project) { return project.getService(PsiManager.class); }

   public abstract Project getProject();

   public abstract PsiFile findFile(VirtualFile file);

   public boolean areElementsEquivalent(PsiElement element1, PsiElement element2) {
      return element1 == element2 || element1 != null && element1.equals(element2);
   }
}
