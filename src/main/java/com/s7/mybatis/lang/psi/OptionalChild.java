/*
 * PSI node that may hold one value child, or null when there is none.
 */
package com.s7.mybatis.lang.psi;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.Nullable;

public interface OptionalChild extends PsiElement {
    @Nullable
    ValueChild getValueChild();
}
