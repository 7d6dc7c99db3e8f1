// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.database.psi;

import com.intellij.database.model.ObjectKind;
import hostrunner.data.DbObject;

public class DbNamespaceImpl extends DbObject implements DbNamespace {
   public DbNamespaceImpl(DbObject parent, String name) {
      super(parent, name, ObjectKind.SCHEMA);
   }
}
