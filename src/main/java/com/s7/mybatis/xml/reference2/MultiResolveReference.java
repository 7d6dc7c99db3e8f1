package com.s7.mybatis.xml.reference2;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiPolyVariantReference;
import com.intellij.psi.ResolveResult;

/** A poly-variant reference that refers to each of its resolve results. */
public interface MultiResolveReference extends PsiPolyVariantReference {

  @Override
  default boolean isReferenceTo(PsiElement element) {
    for (ResolveResult result : multiResolve(false)) {
      if (element.equals(result.getElement())) {
        return true;
      }
    }
    return false;
  }
}
