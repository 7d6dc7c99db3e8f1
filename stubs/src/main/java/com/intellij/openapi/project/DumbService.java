// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.openapi.project;

import com.intellij.openapi.util.Computable;

public abstract class DumbService {
   public static DumbService getInstance(Project project) {
      return project.getService(DumbService.class);
   }

   public abstract boolean isDumb();

   public abstract boolean isAlternativeResolveEnabled();

   public <T> T runReadActionInSmartMode(Computable<T> computable) {
      return computable.compute();
   }
}
