// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.psi;

import com.intellij.openapi.vfs.VirtualFile;

public interface PsiFileSystemItem extends PsiNamedElement {
   boolean isDirectory();

   VirtualFile getVirtualFile();

   @Override
   PsiFileSystemItem getParent();
}
