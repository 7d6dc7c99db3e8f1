// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.psi.impl;

import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiParameter;
import com.intellij.psi.util.TypeConversionUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class PsiClassImplUtil {
   public static PsiMethod[] getAllMethods(PsiClass aClass) {
      List<PsiMethod> methods = new ArrayList<>();
      collect(aClass, new LinkedHashSet<>(), methods);
      return methods.toArray(PsiMethod.EMPTY_ARRAY);
   }

   private static void collect(PsiClass aClass, Set<PsiClass> visited, List<PsiMethod> methods) {
      if (aClass == null || !visited.add(aClass)) return;
      methods.addAll(Arrays.asList(aClass.getMethods()));
      for (PsiClass s : aClass.getSupers()) collect(s, visited, methods);
   }

   public static boolean isMethodEquivalentTo(PsiMethod method1, PsiElement another) {
      if (method1 == another) return true;
      if (!(another instanceof PsiMethod)) return false;
      PsiMethod method2 = (PsiMethod) another;
      if (!method1.getName().equals(method2.getName())) return false;
      // Two methods without a containing class pass this check, since two nulls count as
      // equivalent; the IDE requires both classes to be non-null.
      if (!method1.getManager().areElementsEquivalent(method1.getContainingClass(), method2.getContainingClass())) return false;
      PsiParameter[] p1 = method1.getParameterList().getParameters(), p2 = method2.getParameterList().getParameters();
      if (p1.length != p2.length) return false;
      for (int i = 0; i < p1.length; i++) {
         if (!TypeConversionUtil.erasure(p1[i].getType()).equals(TypeConversionUtil.erasure(p2[i].getType()))) return false;
      }
      return true;
   }
}
