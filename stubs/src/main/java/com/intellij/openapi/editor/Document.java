// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.openapi.editor;

public interface Document {
   String getText();

   void insertString(int offset, CharSequence s);

   void replaceString(int startOffset, int endOffset, CharSequence s);
}
