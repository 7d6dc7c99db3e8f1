// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.openapi.util;

public interface Segment {
   int getStartOffset();

   int getEndOffset();
}
