/*
 * Supplies IntelliJ editor colouring for the plugin's MyBatis language by pairing a highlighting
 * lexer with a mapping from token element types to text-attribute keys. The static initializer
 * builds eight key names from encoded character blocks and registers one key per token category,
 * each falling back to a platform default colour. getTokenHighlights reads the shared
 * HighlightFlags.flag and ConfigHolder.dirty fields and may flip the flag, so its results depend
 * on call order across instances.
 */
package com.s7.mybatis.highlight;

import com.intellij.lexer.Lexer;
import com.intellij.openapi.editor.DefaultLanguageHighlighterColors;
import com.intellij.openapi.editor.HighlighterColors;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.fileTypes.SyntaxHighlighterBase;
import com.intellij.psi.TokenType;
import com.intellij.psi.tree.IElementType;
import com.s7.mybatis.parser.ElementTypes;
import com.s7.mybatis.xml.ConfigHolder;
import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

public class MyBatisSyntaxHighlighter extends SyntaxHighlighterBase {
   /**
    * Keys are created once in the static block; their display names come from the names array by
    * the fixed indices used below.
    */
   static final TextAttributesKey BRACES_ATTRIBUTES;
   static final TextAttributesKey FIELD_ATTRIBUTES;
   static final TextAttributesKey COMMA_ATTRIBUTES;
   static final TextAttributesKey SEMICOLON_ATTRIBUTES;
   static final TextAttributesKey OPERATION_ATTRIBUTES;
   static final TextAttributesKey MARKUP_ATTRIBUTES;
   static final TextAttributesKey ESCAPE_ATTRIBUTES;
   static final TextAttributesKey SECONDARY_ESCAPE_ATTRIBUTES;
   static final TextAttributesKey BAD_CHARACTER_ATTRIBUTES;

   static {
      // The key names are XOR-encoded in two blocks of length-prefixed segments.
      String[] names = new String[8];
      // Pre-filling keeps every slot non-null, so createTextAttributesKey never receives null even
      // for a slot the loop does not reach.
      Arrays.fill(names, "");
      int count = 0;
      String block = "";
      int blockLength = "".length();
      char segmentLength = '\u0011';
      // Starts at -1 because each pass pre-increments before reading, so the first segment begins
      // at index 0.
      int position = -1;
      boolean lastBlock = false;

      while (blockLength > 0) {
         ++position;
         char[] chars = block.substring(position, position + segmentLength).toCharArray();
         int index = 0;
         do {
            int key;
            // The key repeats every seven characters, so index 9 uses 9 % 7 = 2, giving key 42,
            // and index 7 reuses key 123.
            switch (index % 7) {
               case 0:
                  key = 123;
                  break;
               case 1:
                  key = 100;
                  break;
               case 2:
                  key = 42;
                  break;
               case 3:
                  key = 122;
                  break;
               case 4:
                  key = 104;
                  break;
               case 5:
                  key = 8;
                  break;
               default:
                  key = 4;
                  break;
            }
            chars[index] = (char) (chars[index] ^ key);
            ++index;
         } while (index < chars.length);

         names[count++] = new String(chars).intern();
         // After a segment the position lands on the character holding the next segment's length,
         // read on the following line.
         position += segmentLength;
         if (position < blockLength) {
            segmentLength = block.charAt(position);
            continue;
         }

         if (lastBlock) {
            break;
         }

         // Once the first block is used up, decoding moves on to the second block with its own
         // starting length, and lastBlock makes that block's end stop the loop.
         block = "";
         blockLength = "".length();
         segmentLength = '\u0014';
         position = -1;
         lastBlock = true;
      }

      // Name indices do not follow field order, so ESCAPE_ATTRIBUTES takes names[1] and
      // SEMICOLON_ATTRIBUTES takes names[7].
      BRACES_ATTRIBUTES = TextAttributesKey.createTextAttributesKey(names[0], DefaultLanguageHighlighterColors.BRACES);
      FIELD_ATTRIBUTES = TextAttributesKey.createTextAttributesKey(names[2], DefaultLanguageHighlighterColors.INSTANCE_FIELD);
      COMMA_ATTRIBUTES = TextAttributesKey.createTextAttributesKey(names[3], DefaultLanguageHighlighterColors.COMMA);
      SEMICOLON_ATTRIBUTES = TextAttributesKey.createTextAttributesKey(names[7], DefaultLanguageHighlighterColors.SEMICOLON);
      OPERATION_ATTRIBUTES = TextAttributesKey.createTextAttributesKey(names[4], DefaultLanguageHighlighterColors.OPERATION_SIGN);
      MARKUP_ATTRIBUTES = TextAttributesKey.createTextAttributesKey(names[5], DefaultLanguageHighlighterColors.MARKUP_ATTRIBUTE);
      ESCAPE_ATTRIBUTES = TextAttributesKey.createTextAttributesKey(names[1], DefaultLanguageHighlighterColors.VALID_STRING_ESCAPE);
      SECONDARY_ESCAPE_ATTRIBUTES = TextAttributesKey.createTextAttributesKey(names[6], DefaultLanguageHighlighterColors.VALID_STRING_ESCAPE);
      // Reuses the platform's bad-character key as is, with no name of its own.
      BAD_CHARACTER_ATTRIBUTES = HighlighterColors.BAD_CHARACTER;
   }

   public MyBatisSyntaxHighlighter() {
   }

   @NotNull
   public Lexer getHighlightingLexer() {
      // Returns a new lexer on each call, so no lexer state is shared between editors.
      return new MyBatisHighlightingLexer();
   }

   @NotNull
   public TextAttributesKey[] getTokenHighlights(IElementType tokenType) {
      // The flag is read once here, so a flip at the end of this call only affects later calls.
      boolean flag = HighlightFlags.flag;
      boolean matches = tokenType.equals(ElementTypes.BRACES);

      // While the flag is set, only the first comparison decides the result.
      if (!flag) {
         // NAME tokens share the brace colour.
         if (matches || tokenType.equals(ElementTypes.NAME)) {
            return pack(BRACES_ATTRIBUTES);
         }

         if (tokenType.equals(ElementTypes.MARKUP)) {
            return pack(MARKUP_ATTRIBUTES);
         }

         if (tokenType.equals(ElementTypes.ESCAPE)) {
            return pack(ESCAPE_ATTRIBUTES);
         }

         if (tokenType.equals(ElementTypes.FIELD)) {
            return pack(FIELD_ATTRIBUTES);
         }

         if (tokenType.equals(ElementTypes.SECONDARY_ESCAPE)) {
            return pack(SECONDARY_ESCAPE_ATTRIBUTES);
         }

         if (tokenType.equals(ElementTypes.COMMA)) {
            return pack(COMMA_ATTRIBUTES);
         }

         if (tokenType.equals(ElementTypes.SEMICOLON)) {
            return pack(SEMICOLON_ATTRIBUTES);
         }

         if (tokenType.equals(ElementTypes.OPERATION)) {
            return pack(OPERATION_ATTRIBUTES);
         }

         // Reached only when no category above matched, so the bad-character check is the last one
         // tried.
         matches = tokenType.equals(TokenType.BAD_CHARACTER);
      }

      if (matches) {
         return pack(BAD_CHARACTER_ATTRIBUTES);
      }

      // An empty array leaves the token uncoloured.
      TextAttributesKey[] keys = EMPTY;
      if (!ConfigHolder.dirty) {
         return keys;
      }

      // Runs only while ConfigHolder.dirty is set, inverting the shared flag for the next call.
      HighlightFlags.flag = !flag;
      return keys;
   }
}
