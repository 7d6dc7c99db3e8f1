// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.util;

import java.lang.reflect.Array;

public final class ArrayUtil {
   private ArrayUtil() {
   }

   @SuppressWarnings("unchecked")
   public static <T> T[] mergeArrays(T[] a1, T[] a2) {
      if (a1.length == 0) return a2;
      if (a2.length == 0) return a1;
      Class<?> c1 = a1.getClass().getComponentType();
      Class<?> c2 = a2.getClass().getComponentType();
      T[] result = (T[]) Array.newInstance(c1.isAssignableFrom(c2) ? c1 : c2, a1.length + a2.length);
      System.arraycopy(a1, 0, result, 0, a1.length);
      System.arraycopy(a2, 0, result, a1.length, a2.length);
      return result;
   }
}
