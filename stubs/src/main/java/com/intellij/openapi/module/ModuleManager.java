// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.openapi.module;

import com.intellij.openapi.project.Project;

public abstract class ModuleManager {
   public static ModuleManager getInstance(Project project) {
      return project.getService(ModuleManager.class);
   }

   public abstract Module[] getModules();
}
