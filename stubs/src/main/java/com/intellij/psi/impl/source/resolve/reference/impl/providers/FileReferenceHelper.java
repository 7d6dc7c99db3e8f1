// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.psi.impl.source.resolve.reference.impl.providers;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFileSystemItem;

import java.util.Collection;

public abstract class FileReferenceHelper {
   public static final ExtensionPointName<FileReferenceHelper> EP_NAME = ExtensionPointName.create("com.intellij.psi.fileReferenceHelper");

   public abstract Collection<PsiFileSystemItem> getContexts(Project project, VirtualFile file);

   public abstract Collection<PsiFileSystemItem> getRoots(Module module, VirtualFile file);
}
