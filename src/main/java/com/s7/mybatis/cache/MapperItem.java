package com.s7.mybatis.cache;

import com.intellij.psi.PsiElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * An id-carrying element of a mapper file and the PSI elements it stands for.
 */
public interface MapperItem {
    @NotNull
    String getItemName();

    List<PsiElement> getItemElements();
}
