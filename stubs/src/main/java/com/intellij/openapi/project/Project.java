// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.openapi.project;

import com.intellij.openapi.util.UserDataHolder;

public interface Project extends UserDataHolder {
   <T> T getService(Class<T> serviceClass);

   String getBasePath();

   boolean isDisposed();
}
