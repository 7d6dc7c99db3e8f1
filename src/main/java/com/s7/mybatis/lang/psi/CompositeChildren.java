/*
 * PSI node with three optional parts: a child list, an optional child and an expression child.
 * Each one may be null.
 */
package com.s7.mybatis.lang.psi;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.Nullable;

public interface CompositeChildren extends PsiElement {
    @Nullable
    ChildList getChildList();

    @Nullable
    OptionalChild getOptionalChild();

    @Nullable
    ExprChild getExprChild();
}
