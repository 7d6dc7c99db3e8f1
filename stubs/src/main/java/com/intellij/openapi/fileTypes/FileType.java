// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.openapi.fileTypes;

public interface FileType {
   String getName();

   String getDefaultExtension();
}
