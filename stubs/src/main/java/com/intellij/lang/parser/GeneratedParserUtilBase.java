// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.lang.parser;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.openapi.util.Key;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

import java.util.ArrayDeque;

public class GeneratedParserUtilBase {
   public static final int _NONE_ = 0x0;
   public static final int _COLLAPSE_ = 0x1;
   public static final int _AND_ = 0x8;
   public static final int _NOT_ = 0x10;
   public static final int MAX_RECURSION_LEVEL = 1000;
   public static final Parser TRUE_CONDITION = (builder, level) -> true;
   private static final Key<ArrayDeque<Frame>> FRAMES = Key.create("GeneratedParserUtilBase.FRAMES");

   public interface Parser {
      boolean parse(PsiBuilder builder, int level);
   }

   private static final class Frame {
      final int level;
      final int modifiers;
      final IElementType elementType;

      Frame(int level, int modifiers, IElementType elementType) {
         this.level = level;
         this.modifiers = modifiers;
         this.elementType = elementType;
      }
   }

   public static PsiBuilder adapt_builder_(IElementType root, PsiBuilder builder, PsiParser parser, TokenSet[] extendsSets) {
      builder.putUserData(FRAMES, new ArrayDeque<>());
      return builder;
   }

   private static ArrayDeque<Frame> frames(PsiBuilder builder) {
      ArrayDeque<Frame> frames = builder.getUserData(FRAMES);
      if (frames == null) builder.putUserData(FRAMES, frames = new ArrayDeque<>());
      return frames;
   }

   public static PsiBuilder.Marker enter_section_(PsiBuilder builder) { return builder.mark(); }

   public static PsiBuilder.Marker enter_section_(PsiBuilder builder, int level, int modifiers) {
      return enter_section_(builder, level, modifiers, null, null);
   }

   public static PsiBuilder.Marker enter_section_(PsiBuilder builder, int level, int modifiers, String frameName) {
      return enter_section_(builder, level, modifiers, null, frameName);
   }

   public static PsiBuilder.Marker enter_section_(PsiBuilder builder, int level, int modifiers, IElementType elementType, String frameName) {
      frames(builder).push(new Frame(level, modifiers, elementType));
      return builder.mark();
   }

   public static void exit_section_(PsiBuilder builder, PsiBuilder.Marker marker, IElementType elementType, boolean result) {
      close(marker, elementType, result);
   }

   public static void exit_section_(PsiBuilder builder, int level, PsiBuilder.Marker marker, boolean result, boolean pinned, Parser eatMore) {
      exit_section_(builder, level, marker, null, result, pinned, eatMore);
   }

   public static void exit_section_(PsiBuilder builder, int level, PsiBuilder.Marker marker, IElementType elementType,
                                    boolean result, boolean pinned, Parser eatMore) {
      Frame frame = frames(builder).poll();
      int modifiers = frame == null ? _NONE_ : frame.modifiers;
      if (elementType == null && frame != null) elementType = frame.elementType;
      if ((modifiers & (_AND_ | _NOT_)) != 0) {
         marker.rollbackTo();
         return;
      }
      if (!result && !pinned) {
         marker.rollbackTo();
         return;
      }
      if (eatMore != null && !builder.eof() && eatMore.parse(builder, level + 1)) {
         PsiBuilder.Marker error = builder.mark();
         while (!builder.eof() && eatMore.parse(builder, level + 1)) builder.advanceLexer();
         error.error("unexpected input");
      }
      close(marker, elementType, true);
   }

   private static void close(PsiBuilder.Marker marker, IElementType elementType, boolean result) {
      if (!result) marker.rollbackTo();
      else if (elementType != null) marker.done(elementType);
      else marker.drop();
   }

   public static boolean nextTokenIs(PsiBuilder builder, IElementType token) {
      return builder.getTokenType() == token;
   }

   public static boolean consumeToken(PsiBuilder builder, IElementType token) {
      if (!nextTokenIs(builder, token)) return false;
      builder.advanceLexer();
      return true;
   }

   public static boolean recursion_guard_(PsiBuilder builder, int level, String funcName) {
      if (level <= MAX_RECURSION_LEVEL) return true;
      builder.mark().error("Maximum recursion level (" + MAX_RECURSION_LEVEL + ") reached in '" + funcName + "'");
      return false;
   }

   public static int current_position_(PsiBuilder builder) { return builder.rawTokenIndex(); }

   public static boolean empty_element_parsed_guard_(PsiBuilder builder, String funcName, int pos) {
      if (pos != current_position_(builder)) return true;
      builder.error("Empty element parsed in '" + funcName + "' at offset " + builder.getCurrentOffset());
      return false;
   }

   public static boolean report_error_(PsiBuilder builder, boolean result) {
      if (!result) builder.error(builder.eof() ? "unexpected end of file" : "unexpected '" + builder.getTokenText() + "'");
      return result;
   }

   public static boolean eof(PsiBuilder builder, int level) { return builder.eof(); }
}
