// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.psi;

public interface PsiDirectory extends PsiFileSystemItem {
   @Override
   PsiDirectory getParent();
}
