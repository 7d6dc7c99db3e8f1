// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.openapi.projectRoots;

/**
 * Versions map by feature number, so "1.8.0" and "8" both give JDK_1_8; numbers above 21 give
 * JDK_21.
 */
public enum JavaSdkVersion {
   JDK_1_0, JDK_1_1, JDK_1_2, JDK_1_3, JDK_1_4, JDK_1_5, JDK_1_6, JDK_1_7, JDK_1_8, JDK_1_9,
   JDK_10, JDK_11, JDK_12, JDK_13, JDK_14, JDK_15, JDK_16, JDK_17, JDK_18, JDK_19, JDK_20, JDK_21;

   public boolean isAtLeast(JavaSdkVersion version) {
      return compareTo(version) >= 0;
   }

   public static JavaSdkVersion fromVersionString(String versionString) {
      java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d+)(?:\\.(\\d+))?").matcher(versionString);
      if (!m.find()) return null;
      int feature = Integer.parseInt(m.group(1));
      if (feature == 1 && m.group(2) != null) feature = Integer.parseInt(m.group(2));
      JavaSdkVersion[] all = values();
      return feature < all.length ? all[feature] : all[all.length - 1];
   }
}
