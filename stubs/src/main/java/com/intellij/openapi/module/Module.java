// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.openapi.module;

import com.intellij.openapi.project.Project;
import com.intellij.psi.search.GlobalSearchScope;

public interface Module {
   String getName();

   Project getProject();

   GlobalSearchScope getModuleWithDependenciesAndLibrariesScope(boolean includeTests);
}
