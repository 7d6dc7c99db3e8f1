// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.util.indexing;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;

public interface FileContent {
   VirtualFile getFile();

   PsiFile getPsiFile();
}
