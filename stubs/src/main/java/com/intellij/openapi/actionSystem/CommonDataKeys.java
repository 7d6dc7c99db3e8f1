// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.openapi.actionSystem;

import com.intellij.openapi.editor.Editor;

public class CommonDataKeys {
   public static final DataKey<Editor> EDITOR = DataKey.create("editor");
}
