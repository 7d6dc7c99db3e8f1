// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.lang.parser;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

/** What the generated parser compiles and loads against: nothing here builds the custom language's PSI, so no rule runs. */
public class GeneratedParserUtilBase {
   public static final int _NONE_ = 0x0;
   public static final int _COLLAPSE_ = 0x1;
   public static final int _NOT_ = 0x10;
   public static final Parser TRUE_CONDITION = (builder, level) -> true;

   public interface Parser {
      boolean parse(PsiBuilder builder, int level);
   }

   /**
    * Every helper below ends here and throws, unlike the IDE's helpers, which advance the builder
    * and build the tree, so a generated parser loaded against this stub fails on its first call.
    */
   private static <T> T none() { throw new UnsupportedOperationException("no PSI of the custom language is built"); }

   public static PsiBuilder adapt_builder_(IElementType root, PsiBuilder builder, PsiParser parser, TokenSet[] extendsSets) { return none(); }

   public static PsiBuilder.Marker enter_section_(PsiBuilder builder) { return none(); }

   public static PsiBuilder.Marker enter_section_(PsiBuilder builder, int level, int modifiers) { return none(); }

   public static PsiBuilder.Marker enter_section_(PsiBuilder builder, int level, int modifiers, String frameName) { return none(); }

   public static PsiBuilder.Marker enter_section_(PsiBuilder builder, int level, int modifiers, IElementType elementType, String frameName) { return none(); }

   public static void exit_section_(PsiBuilder builder, PsiBuilder.Marker marker, IElementType elementType, boolean result) { none(); }

   public static void exit_section_(PsiBuilder builder, int level, PsiBuilder.Marker marker, boolean result, boolean pinned, Parser eatMore) { none(); }

   public static void exit_section_(PsiBuilder builder, int level, PsiBuilder.Marker marker, IElementType elementType,
                                    boolean result, boolean pinned, Parser eatMore) { none(); }

   public static boolean nextTokenIs(PsiBuilder builder, IElementType token) { return none(); }

   public static boolean consumeToken(PsiBuilder builder, IElementType token) { return none(); }

   public static boolean recursion_guard_(PsiBuilder builder, int level, String funcName) { return none(); }

   public static int current_position_(PsiBuilder builder) { return none(); }

   public static boolean empty_element_parsed_guard_(PsiBuilder builder, String funcName, int pos) { return none(); }

   public static boolean report_error_(PsiBuilder builder, boolean result) { return none(); }

   public static boolean eof(PsiBuilder builder, int level) { return none(); }
}
