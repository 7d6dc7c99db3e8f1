/*
 * Marker PSI type for the value held by an OptionalChild.
 */
package com.s7.mybatis.lang.psi;

import com.intellij.psi.PsiElement;

public interface ValueChild extends PsiElement {
}
