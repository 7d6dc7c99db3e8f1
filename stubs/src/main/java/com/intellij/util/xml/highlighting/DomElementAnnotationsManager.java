// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.util.xml.highlighting;

import com.intellij.openapi.project.Project;

public abstract class DomElementAnnotationsManager {
   public static DomElementAnnotationsManager getInstance(Project project) {
      return project.getService(DomElementAnnotationsManager.class);
   }

   public abstract DomHighlightingHelper getHighlightingHelper();
}
