// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.openapi.editor;

public interface CaretModel {
   int getOffset();

   void moveToOffset(int offset);
}
