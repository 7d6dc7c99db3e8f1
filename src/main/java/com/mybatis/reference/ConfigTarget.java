package com.mybatis.reference;

import com.intellij.psi.PsiElement;

/** A named setting and its value; implementers give either set of getters, each set falls back on the other. */
public interface ConfigTarget {
   default String getName() {
      return getConfigName();
   }

   default String getValue() {
      return getConfigValue();
   }

   default PsiElement getPsiElement() {
      return getNameElement();
   }

   default String getConfigName() {
      return getName();
   }

   default String getConfigValue() {
      return getValue();
   }

   default PsiElement getNameElement() {
      return getPsiElement();
   }
}
