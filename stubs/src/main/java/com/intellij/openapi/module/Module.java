// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.openapi.module;

import com.intellij.psi.search.GlobalSearchScope;

public interface Module {
   String getName();

   GlobalSearchScope getModuleWithDependenciesAndLibrariesScope(boolean includeTests);
}
