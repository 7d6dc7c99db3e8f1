// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.psi;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.vfs.VirtualFile;

public interface PsiFile extends PsiFileSystemItem {
   PsiFile[] EMPTY_ARRAY = new PsiFile[0];

   @Override
   VirtualFile getVirtualFile();

   FileType getFileType();

   PsiElement findElementAt(int offset);
}
