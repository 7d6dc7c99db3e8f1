package com.s7.mybatis.context.element;

import com.intellij.psi.PsiElement;

/** Finds the owner element (T) that a PSI element belongs to; null if none. */
public abstract class ElementResolver<T> {
    protected ElementResolver() {
    }

    public abstract T resolve(PsiElement element);
}
