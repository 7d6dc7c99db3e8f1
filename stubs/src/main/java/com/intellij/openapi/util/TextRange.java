// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.openapi.util;

public class TextRange implements Segment {
   private final int start;
   private final int end;

   /**
    * Unlike the IDE's TextRange, this stub never checks that start <= end.
    */
   public TextRange(int start, int end) {
      this.start = start;
      this.end = end;
   }

   public static TextRange from(int offset, int length) {
      return new TextRange(offset, offset + length);
   }

   @Override
   public int getStartOffset() {
      return start;
   }

   @Override
   public int getEndOffset() {
      return end;
   }

   public int getLength() {
      return end - start;
   }

   public String substring(String s) {
      return s.substring(start, end);
   }

   @Override
   public boolean equals(Object o) {
      return o instanceof TextRange && ((TextRange) o).start == start && ((TextRange) o).end == end;
   }

   @Override
   public int hashCode() {
      return start * 31 + end;
   }

   @Override
   public String toString() {
      return "(" + start + "," + end + ")";
   }
}
