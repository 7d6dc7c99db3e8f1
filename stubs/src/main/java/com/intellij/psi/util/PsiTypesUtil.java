// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.psi.util;

import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiClassType;
import com.intellij.psi.PsiType;

public class PsiTypesUtil {
   public static PsiClass getPsiClass(PsiType psiType) {
      return psiType instanceof PsiClassType ? ((PsiClassType) psiType).resolve() : null;
   }
}
