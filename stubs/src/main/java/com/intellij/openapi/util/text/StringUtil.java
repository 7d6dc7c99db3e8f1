// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.openapi.util.text;

public final class StringUtil {
   private StringUtil() {
   }

   public static boolean isEmptyOrSpaces(String s) {
      return s == null || s.trim().isEmpty();
   }
}
