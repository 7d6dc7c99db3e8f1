// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.ide.highlighter;

import com.intellij.lang.xml.XMLLanguage;
import com.intellij.openapi.fileTypes.LanguageFileType;

public final class XmlFileType extends LanguageFileType {
   public static final XmlFileType INSTANCE = new XmlFileType();

   private XmlFileType() {
      super(XMLLanguage.INSTANCE);
   }

   @Override
   public String getName() {
      return "XML";
   }

   @Override
   public String getDefaultExtension() {
      return "xml";
   }
}
