/*
 * Context element for a mapper method, backed by a MethodParameterLookup built for that method.
 * inXml is passed on to ContextElement.
 */
package com.s7.mybatis.method;

import com.intellij.psi.PsiMethod;
import com.s7.mybatis.context.element.ContextElement;
import com.s7.mybatis.completion2.ProviderChain;
import com.s7.mybatis.completion2.LookupProvider;
import com.s7.mybatis.completion2.MethodParameterLookup;

import org.jetbrains.annotations.NotNull;

public class MethodElement extends ContextElement {
    private final PsiMethod method;

    MethodElement(boolean inXml, PsiMethod method) {
        super(inXml);
        this.method = method;
    }

    @NotNull
    @Override
    protected LookupProvider createDescriptor() {
        return new MethodParameterLookup(method);
    }

    @Override
    protected void visitElement(ProviderChain config) {
        // Each visit builds a new lookup provider; none is kept between visits.
        config.addProvider(createDescriptor());
    }

}
