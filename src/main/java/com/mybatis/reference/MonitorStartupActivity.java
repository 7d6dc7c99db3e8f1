package com.mybatis.reference;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.startup.StartupActivity;

/** Starts the trial monitor once a project is open. */
public class MonitorStartupActivity implements StartupActivity {
   @Override
   public void runActivity(Project project) {
      ExpiryMonitor.getInstance().start();
   }
}
