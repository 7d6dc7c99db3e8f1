// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.psi.search;

import com.intellij.openapi.project.Project;

public abstract class ProjectScopeBuilder {
   public static ProjectScopeBuilder getInstance(Project project) { return project.getService(ProjectScopeBuilder.class); }

   public abstract GlobalSearchScope buildAllScope();

   public abstract GlobalSearchScope buildProjectScope();
}
