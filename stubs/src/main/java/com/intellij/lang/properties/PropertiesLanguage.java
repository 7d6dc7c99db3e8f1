// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.lang.properties;

import com.intellij.lang.Language;

public class PropertiesLanguage extends Language {
   public static final PropertiesLanguage INSTANCE = new PropertiesLanguage();

   private PropertiesLanguage() {
      super("Properties");
   }
}
