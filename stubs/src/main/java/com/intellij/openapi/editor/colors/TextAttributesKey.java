// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.openapi.editor.colors;

public final class TextAttributesKey {
   private final String externalName;

   private TextAttributesKey(String externalName) {
      this.externalName = externalName;
   }

   public static TextAttributesKey createTextAttributesKey(String externalName) {
      return new TextAttributesKey(externalName);
   }

   public static TextAttributesKey createTextAttributesKey(String externalName, TextAttributesKey fallbackAttributeKey) {
      return new TextAttributesKey(externalName);
   }

   @Override
   public String toString() {
      return externalName;
   }
}
