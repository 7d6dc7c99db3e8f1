/*
 * A resolved target for one candidate. Renaming yields the new name unchanged. Each getPsiClass
 * call looks the class up again in the index's project from the candidate's class name.
 */
package com.mybatis.reference;

import com.intellij.psi.PsiClass;
import com.s7.mybatis.utils.PsiClassLocator;

class ResolvedElement implements ResolveTarget {
   private final ResolvingIndex index;
   private final Candidate candidate;

   ResolvedElement(ResolvingIndex index, Candidate candidate) {
      this.index = index;
      this.candidate = candidate;
   }

   @Override
   public String applyRename(String newName) {
      return newName;
   }

   @Override
   public PsiClass getPsiClass() {
      return PsiClassLocator.findClass(index.project, candidate.getClassName());
   }
}
