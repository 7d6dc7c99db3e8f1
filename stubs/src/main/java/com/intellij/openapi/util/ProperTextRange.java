// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.openapi.util;

public class ProperTextRange extends TextRange {
   public ProperTextRange(int start, int end) {
      super(start, end);
      assertProperRange(this);
   }

   public static void assertProperRange(Segment range) {
      if (range.getStartOffset() < 0 || range.getStartOffset() > range.getEndOffset()) {
         throw new IllegalArgumentException("Invalid range: " + range);
      }
   }
}
