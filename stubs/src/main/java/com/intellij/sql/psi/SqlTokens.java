// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.sql.psi;

import com.intellij.psi.tree.IElementType;

public interface SqlTokens {
   IElementType SQL_IDENT = new IElementType("SQL_IDENT", SqlLanguage.INSTANCE);
}
