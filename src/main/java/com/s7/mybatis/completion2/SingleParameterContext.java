/*
 * Makes a method's first parameter a lookup context: its name is the parameter's @Param value and
 * its result is the parameter with its wrapped type.
 */
package com.s7.mybatis.completion2;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiParameter;
import com.s7.mybatis.lang.reference.ParameterInspector;
import com.s7.mybatis.psi.TypeWrapper;

/**
 * The single parameter of a method, named by its @Param value.
 */
class SingleParameterContext extends LookupContext {
    private final PsiParameter parameter;

    SingleParameterContext(MethodParameterLookup owner, PsiParameter[] parameters) {
        // Only the first parameter is kept, so the array must not be empty.
        this.parameter = parameters[0];
    }

    @Override
    protected String getName() {
        // A new inspector is created on each call. The name is null when the parameter has no
        // @Param, which makes ContextBasedProvider not applicable.
        return new ParameterInspector(parameter).getParamName();
    }

    @Override
    protected LookupResult createResult() {
        return new ElementResult(parameter, TypeWrapper.wrap(parameter.getType()).convert(false));
    }

    @Override
    protected PsiElement getElement() {
        return parameter;
    }
}
