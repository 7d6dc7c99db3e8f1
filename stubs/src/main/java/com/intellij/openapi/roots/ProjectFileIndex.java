// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.openapi.roots;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public interface ProjectFileIndex {
   static ProjectFileIndex getInstance(Project project) {
      return project.getService(ProjectFileIndex.class);
   }

   Module getModuleForFile(VirtualFile file);
}
