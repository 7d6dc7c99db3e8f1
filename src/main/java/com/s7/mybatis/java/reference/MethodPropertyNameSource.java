/*
 * Contributes the bean property name of a method as a search word for the reference search
 * executors.
 */
package com.s7.mybatis.java.reference;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.util.PropertyUtil;

import java.util.Collection;
import java.util.Collections;

import org.jetbrains.annotations.NotNull;

public class MethodPropertyNameSource implements ElementSearchContributor {
    public static int depth = 0;

    @Override
    public boolean isMethod(PsiElement psiElement) {
        return psiElement instanceof PsiMethod;
    }

    @NotNull
    @Override
    public Collection<String> getPropertyNames(PsiElement psiElement) {
        // The cast means isMethod must be checked first. For a method that is not a getter or
        // setter no name comes back, so the result is empty.
        final String propertyName = PropertyUtil.getPropertyName((PsiMethod) psiElement);

        if (propertyName == null) {
            return Collections.emptyList();
        }


        return Collections.singletonList(propertyName);
    }

}
