// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.openapi.vfs;

public abstract class VirtualFile {
   public abstract String getName();

   public abstract String getPath();

   public abstract String getUrl();
}
