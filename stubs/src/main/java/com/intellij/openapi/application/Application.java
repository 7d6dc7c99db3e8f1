// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.openapi.application;

public interface Application {
   <T> T getService(Class<T> serviceClass);

   boolean isUnitTestMode();

   void invokeLater(Runnable runnable);
}
