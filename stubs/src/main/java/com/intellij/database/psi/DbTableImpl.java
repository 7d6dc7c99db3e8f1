// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.database.psi;

import com.intellij.database.model.ObjectKind;
import hostrunner.data.DbObject;

public class DbTableImpl extends DbObject implements DbTable {
   public DbTableImpl(DbObject parent, String name) {
      super(parent, name, ObjectKind.TABLE);
   }
}
