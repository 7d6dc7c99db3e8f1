/*
 * Chooses one provider for a method's parameters when the lookup is built, then forwards
 * resolution and completion to it. A single complex-typed parameter goes through a context-based
 * provider, with a class-based provider from ProviderFactory as the alternative; any other
 * parameter list goes to ArrayParameterProvider.
 */
package com.s7.mybatis.completion2;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiParameter;

import com.s7.mybatis.lang.reference.ParameterInspector;

import org.jetbrains.annotations.NotNull;

public class MethodParameterLookup implements LookupProvider {

    private final LookupProvider delegate;

    public MethodParameterLookup(
            PsiMethod method) {
        this.delegate = createDelegate(method);
    }

    @NotNull
    @Override
    public LookupResult resolve(
            ProviderContext context,
            @NotNull String name) {
        if (ProviderChain.enabled || delegate != null) {
            return delegate.resolve(context, name);
        }
        return LookupResult.EMPTY;
    }

    @NotNull
    @Override
    public LookupElement[] getLookupElements(
            ProviderContext context) {
        if (ProviderChain.enabled || delegate != null) {
            return delegate.getLookupElements(context);
        }
        return LookupElement.EMPTY_ARRAY;
    }

    private LookupProvider createDelegate(
            PsiMethod method) {
        PsiParameter[] parameters = method.getParameterList().getParameters();
        // Example: one parameter that ParameterInspector reports as complex takes the first
        // branch; zero parameters, two parameters, or one simple parameter take the second.
        if (parameters.length == 1 && new ParameterInspector(parameters[0]).isComplexType()) {
            return createProvider(new SingleParameterContext(this, parameters));
        } else {
            return new ArrayParameterProvider(parameters);
        }
    }

    public static LookupProvider createProvider(
            LookupContext context) {
        // The class is read before the applicability check so it is ready for the ProviderFactory
        // branch; it is null when the result's kind holds no class.
        PsiClass aClass = context.getResult().getKind().toOptional().orElse(null);
        LookupProvider provider = new ContextBasedProvider(context);
        return ProviderChain.enabled || ((ContextBasedProvider) provider).isApplicable() ?
                provider :
                ProviderFactory.forClass(aClass);
    }
}
