// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.codeInsight.completion;

public final class CompletionUtil {
   /** The text that completion puts at the caret in the copy of the file it completes. */
   public static final String DUMMY_IDENTIFIER_TRIMMED = "IntellijIdeaRulezzz";
}
