package com.s7.mybatis.xml.mapper.reference;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.psi.PsiMethod;

import com.s7.mybatis.utils.LookupBuilder;

/**
 * Builds the completion item of a method, shown by its name.
 */
final class MethodLookupFactory {
  private MethodLookupFactory() {
  }

  static LookupElement create(PsiMethod method) {
    return new LookupBuilder(method.getName(), method).build();
  }
}
