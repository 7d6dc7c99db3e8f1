// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.database.model;

public final class ObjectKind {
   public static final ObjectKind SCHEMA = new ObjectKind("schema");
   public static final ObjectKind TABLE = new ObjectKind("table");
   public static final ObjectKind COLUMN = new ObjectKind("column");

   private final String myName;

   public ObjectKind(String name) {
      myName = name;
   }

   @Override
   public String toString() {
      return myName;
   }
}
