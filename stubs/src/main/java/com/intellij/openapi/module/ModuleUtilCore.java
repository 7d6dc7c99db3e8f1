// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.openapi.module;

import com.intellij.openapi.roots.ProjectFileIndex;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

public class ModuleUtilCore {
   public static Module findModuleForPsiElement(PsiElement element) {
      PsiFile file = element.getContainingFile();
      VirtualFile virtualFile = file == null ? null : file.getVirtualFile();
      return virtualFile == null ? null : ProjectFileIndex.getInstance(element.getProject()).getModuleForFile(virtualFile);
   }
}
