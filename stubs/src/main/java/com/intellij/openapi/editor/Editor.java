// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.openapi.editor;

import com.intellij.openapi.util.UserDataHolder;

public interface Editor extends UserDataHolder {
   Document getDocument();

   CaretModel getCaretModel();
}
