package com.s7.mybatis.xml.mapper.converter;

import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiClassType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiType;
import com.intellij.psi.PsiVariable;

import java.util.Optional;
import java.util.function.Function;

import org.jetbrains.annotations.Nullable;

/**
 * Turns a resolved element into the class it stands for: a class itself, the type of a field or
 * parameter, or the return type of a method.
 */
public class ClassFinderConverter implements Function<PsiElement, Optional<PsiClass>> {

    @Override
    public Optional<PsiClass> apply(PsiElement element) {
        if (element instanceof PsiClass) {
            return Optional.of((PsiClass) element);
        }
        PsiType type = element instanceof PsiVariable ? ((PsiVariable) element).getType()
                : element instanceof PsiMethod ? ((PsiMethod) element).getReturnType() : null;
        return Optional.ofNullable(classOf(type));
    }

    @Nullable
    public static PsiClass classOf(@Nullable PsiType type) {
        return type instanceof PsiClassType ? ((PsiClassType) type).resolve() : null;
    }
}
