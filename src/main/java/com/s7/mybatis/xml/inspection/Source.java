package com.s7.mybatis.xml.inspection;

import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.Nullable;

/** One named candidate: its name for a class, the element declaring it and the class name it stands for. */
public interface Source {

    String getKey();

    @Nullable
    String getValue(@Nullable PsiClass psiClass);

    @Nullable
    PsiElement getElement(@Nullable PsiClass psiClass);

    @Nullable
    String getAttributeValue();
}
