// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.sql.psi;

import com.intellij.lang.Language;

public class SqlLanguage extends Language {
   public static final SqlLanguage INSTANCE = new SqlLanguage();

   private SqlLanguage() {
      super("SQL");
   }
}
