// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.util.xml;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.intellij.psi.search.GlobalSearchScope;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public abstract class DomService {
   public static DomService getInstance() {
      return ApplicationManager.getApplication().getService(DomService.class);
   }

   public abstract <T extends DomElement> List<DomFileElement<T>> getFileElements(Class<T> clazz, Project project, @Nullable GlobalSearchScope scope);
}
