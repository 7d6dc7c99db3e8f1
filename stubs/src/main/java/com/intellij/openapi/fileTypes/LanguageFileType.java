// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.openapi.fileTypes;

import com.intellij.lang.Language;

public abstract class LanguageFileType implements FileType {
   private final Language language;

   protected LanguageFileType(Language language) {
      this.language = language;
   }

   public final Language getLanguage() {
      return language;
   }
}
