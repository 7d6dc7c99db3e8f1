// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.openapi.editor;

import com.intellij.openapi.editor.colors.TextAttributesKey;

import static com.intellij.openapi.editor.colors.TextAttributesKey.createTextAttributesKey;

/**
 * Each key is built from its external name alone, with no fallback key.
 */
public interface DefaultLanguageHighlighterColors {
   TextAttributesKey BRACES = createTextAttributesKey("DEFAULT_BRACES");
   TextAttributesKey INSTANCE_FIELD = createTextAttributesKey("DEFAULT_INSTANCE_FIELD");
   TextAttributesKey COMMA = createTextAttributesKey("DEFAULT_COMMA");
   TextAttributesKey SEMICOLON = createTextAttributesKey("DEFAULT_SEMICOLON");
   TextAttributesKey OPERATION_SIGN = createTextAttributesKey("DEFAULT_OPERATION_SIGN");
   TextAttributesKey MARKUP_ATTRIBUTE = createTextAttributesKey("DEFAULT_ATTRIBUTE");
   TextAttributesKey VALID_STRING_ESCAPE = createTextAttributesKey("DEFAULT_VALID_STRING_ESCAPE");
}
