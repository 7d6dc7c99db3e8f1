// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.psi.util;

import com.intellij.psi.PsiArrayType;
import com.intellij.psi.PsiClassType;
import com.intellij.psi.PsiEllipsisType;
import com.intellij.psi.PsiType;

public class TypeConversionUtil {
   public static PsiType erasure(PsiType type) {
      if (type instanceof PsiClassType) return ((PsiClassType) type).rawType();
      if (type instanceof PsiArrayType) {
         PsiType component = ((PsiArrayType) type).getComponentType();
         PsiType erased = erasure(component);
         if (erased == component) return type;
         return type instanceof PsiEllipsisType ? new PsiEllipsisType(erased) : erased.createArrayType();
      }
      return type;
   }
}
