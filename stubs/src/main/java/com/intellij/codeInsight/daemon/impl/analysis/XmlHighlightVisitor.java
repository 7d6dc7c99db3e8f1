// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.codeInsight.daemon.impl.analysis;

import com.intellij.psi.PsiPolyVariantReference;
import com.intellij.psi.PsiReference;

public class XmlHighlightVisitor {
   public static boolean hasBadResolve(PsiReference reference, boolean checkSoft) {
      if (!checkSoft && reference.isSoft()) return false;
      if (reference instanceof PsiPolyVariantReference) {
         return ((PsiPolyVariantReference) reference).multiResolve(false).length == 0;
      }
      return reference.resolve() == null;
   }
}
