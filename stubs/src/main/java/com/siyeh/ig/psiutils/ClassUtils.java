// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.siyeh.ig.psiutils;

import com.intellij.psi.PsiPrimitiveType;
import com.intellij.psi.PsiType;

public final class ClassUtils {
   private ClassUtils() {
   }

   public static boolean isPrimitive(PsiType type) {
      return type instanceof PsiPrimitiveType;
   }
}
