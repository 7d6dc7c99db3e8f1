// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.openapi.roots;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;

public abstract class ProjectRootManager {
   public static ProjectRootManager getInstance(Project project) {
      return project.getService(ProjectRootManager.class);
   }

   public abstract Sdk getProjectSdk();
}
