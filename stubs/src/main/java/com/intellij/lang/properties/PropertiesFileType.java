// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.lang.properties;

import com.intellij.openapi.fileTypes.LanguageFileType;

public class PropertiesFileType extends LanguageFileType {
   public static final LanguageFileType INSTANCE = new PropertiesFileType();

   private PropertiesFileType() {
      super(PropertiesLanguage.INSTANCE);
   }

   @Override
   public String getName() {
      return "Properties";
   }

   @Override
   public String getDefaultExtension() {
      return "properties";
   }
}
