/*
 * Holds one static mutable boolean flag shared by every caller.
 */
package com.s7.mybatis.highlight;

public class HighlightFlags {
   public static boolean flag;
}
