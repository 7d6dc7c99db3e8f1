// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.openapi.application;

public class ApplicationManager {
   private static Application application;

   public static Application getApplication() {
      return application;
   }

   public static void setApplication(Application instance) {
      application = instance;
   }
}
