package com.s7.mybatis.completion2;

import com.intellij.psi.PsiElement;
import com.s7.mybatis.psi.TypeInfo;

/**
 * A resolved name: where it is defined and what type it has.
 */
public interface LookupResult {
    LookupResult EMPTY = new ElementResult(null, TypeInfo.NONE);

    PsiElement getDefinitionElement();

    TypeInfo getKind();
}
