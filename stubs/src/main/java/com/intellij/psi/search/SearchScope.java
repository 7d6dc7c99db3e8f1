// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.psi.search;

import com.intellij.openapi.vfs.VirtualFile;

public abstract class SearchScope {
   public abstract boolean contains(VirtualFile file);
}
