package com.s7.mybatis.xml.reference;

import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.psi.PsiClass;

import com.mybatis.reference.ResolveTarget;

class ResolveKeys {

  /** A completion variant for the key, showing the class it stands for. */
  static Object createVariant(String key, ResolveTarget target) {
    PsiClass psiClass = target.getPsiClass();
    return LookupElementBuilder.create(key).withTypeText(psiClass == null ? null : psiClass.getQualifiedName());
  }
}
