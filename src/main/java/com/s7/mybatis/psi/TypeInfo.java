package com.s7.mybatis.psi;

import com.intellij.psi.PsiClass;

import java.util.Optional;

/**
 * The class a type stands for; NONE when it has none.
 */
public class TypeInfo {
    public static final TypeInfo NONE = new TypeInfo(null);

    private final PsiClass psiClass;

    public TypeInfo(PsiClass psiClass) {
        this.psiClass = psiClass;
    }

    public Optional<PsiClass> toOptional() {
        return Optional.ofNullable(psiClass);
    }
}
