// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.openapi.editor.colors;

public final class TextAttributesKey {
   private final String externalName;
   private final TextAttributesKey fallbackAttributeKey;

   private TextAttributesKey(String externalName, TextAttributesKey fallbackAttributeKey) {
      this.externalName = externalName;
      this.fallbackAttributeKey = fallbackAttributeKey;
   }

   public static TextAttributesKey createTextAttributesKey(String externalName) {
      return new TextAttributesKey(externalName, null);
   }

   public static TextAttributesKey createTextAttributesKey(String externalName, TextAttributesKey fallbackAttributeKey) {
      return new TextAttributesKey(externalName, fallbackAttributeKey);
   }

   public String getExternalName() {
      return externalName;
   }

   public TextAttributesKey getFallbackAttributeKey() {
      return fallbackAttributeKey;
   }

   @Override
   public String toString() {
      return externalName;
   }
}
