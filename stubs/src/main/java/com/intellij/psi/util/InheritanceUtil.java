// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.psi.util;

import com.intellij.psi.PsiClass;

import java.util.HashSet;
import java.util.Set;

public class InheritanceUtil {
   public static boolean isInheritor(PsiClass candidateClass, String baseClassName) {
      return isInheritor(candidateClass, baseClassName, new HashSet<>());
   }

   private static boolean isInheritor(PsiClass aClass, String baseClassName, Set<PsiClass> visited) {
      if (aClass == null || !visited.add(aClass)) return false;
      if (baseClassName.equals(aClass.getQualifiedName())) return true;
      for (PsiClass s : aClass.getSupers()) {
         if (isInheritor(s, baseClassName, visited)) return true;
      }
      return false;
   }
}
