// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.database.psi;

import com.intellij.database.model.DasColumn;

public interface DbColumn extends DbElement, DasColumn {
}
