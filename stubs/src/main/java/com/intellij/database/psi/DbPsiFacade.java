// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.database.psi;

import com.intellij.openapi.project.Project;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public abstract class DbPsiFacade {
   public static DbPsiFacade getInstance(Project project) {
      return project.getService(DbPsiFacade.class);
   }

   public abstract List<DbDataSource> getDataSources();

   @Nullable
   public abstract DbDataSource findDataSource(@Nullable String dataSourceId);
}
