// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.util.xml;

import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiPackage;

import org.jetbrains.annotations.Nullable;

public class PsiPackageConverter extends Converter<PsiPackage> {
   @Override
   public PsiPackage fromString(@Nullable String s, ConvertContext context) {
      return s == null ? null : JavaPsiFacade.getInstance(context.getProject()).findPackage(s);
   }

   @Override
   public String toString(@Nullable PsiPackage psiPackage, ConvertContext context) {
      return psiPackage == null ? null : psiPackage.getQualifiedName();
   }
}
