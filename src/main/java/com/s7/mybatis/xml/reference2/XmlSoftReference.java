package com.s7.mybatis.xml.reference2;

import com.intellij.psi.PsiReference;

/** A reference that is not reported when it does not resolve. */
public interface XmlSoftReference extends PsiReference {

  @Override
  default boolean isSoft() {
    return true;
  }
}
