/*
 * Pairs the PSI element that defines a resolved name with its type. LookupResult.EMPTY is one such
 * pair, holding a null element and TypeInfo.NONE.
 */
package com.s7.mybatis.completion2;

import com.intellij.psi.PsiElement;
import com.s7.mybatis.psi.TypeInfo;

public class ElementResult implements LookupResult {
    private final PsiElement element;
    private final TypeInfo kind;

    public ElementResult(PsiElement element, TypeInfo kind) {
        this.element = element;
        this.kind = kind;
    }

    @Override
    public PsiElement getDefinitionElement() {
        return element;
    }

    @Override
    public TypeInfo getKind() {
        return kind;
    }
}
