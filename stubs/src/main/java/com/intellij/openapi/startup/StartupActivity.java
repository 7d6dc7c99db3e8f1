// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.openapi.startup;

import com.intellij.openapi.project.Project;

public interface StartupActivity {
   void runActivity(Project project);
}
