/*
 * PSI node that exposes its composite children as a non-null list.
 */
package com.s7.mybatis.lang.psi;

import com.intellij.psi.PsiElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ChildList extends PsiElement {
    @NotNull
    List<CompositeChild> getCompositeChildList();
}
