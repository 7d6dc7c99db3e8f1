/*
 * Pointer provider for methods: PsiMethodResolver finds the method for an element, and each method
 * found is wrapped as a MethodElement with inXml set to true.
 */
package com.s7.mybatis.method;

import com.intellij.psi.PsiMethod;
import com.s7.mybatis.context.element.PointerElement;
import com.s7.mybatis.context.element.PointerProvider;

import org.jetbrains.annotations.NotNull;

public class MethodPointerProvider extends PointerProvider<PsiMethod> {

    public MethodPointerProvider() {
        super(PsiMethodResolver.INSTANCE);
    }

    @NotNull
    @Override
    protected PointerElement createElement(PsiMethod psiMethod) {
        return new MethodElement(true, psiMethod);
    }

}
