// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.util.ui;

import com.intellij.pom.Navigatable;

public interface ErrorTreeView {
   void addMessage(int type, String[] text, String groupName, Navigatable navigatable, String exportTextPrefix,
                   String rendererTextPrefix, Object data);
}
