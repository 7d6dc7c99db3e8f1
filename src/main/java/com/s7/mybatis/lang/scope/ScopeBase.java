/*
 * Gathers a parameter lookup for each method among the given elements into one chain, and sends
 * both resolve and completion through that chain.
 */
package com.s7.mybatis.lang.scope;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiMethod;
import com.s7.mybatis.completion2.ProviderChain;
import com.s7.mybatis.completion2.LookupProvider;
import com.s7.mybatis.completion2.LookupResult;
import com.s7.mybatis.completion2.MethodParameterLookup;
import com.s7.mybatis.completion2.ProviderContext;

import org.jetbrains.annotations.NotNull;

/**
 * The parameters of the methods among the given elements.
 */
public class ScopeBase implements LookupProvider {
    private final ProviderChain scopes = new ProviderChain();

    protected ScopeBase(PsiElement[] elements) {
        for (PsiElement element : elements) {
            // Elements that are not methods are skipped. If none are methods, the chain stays
            // empty: every name resolves to EMPTY and no completions are offered.
            if (element instanceof PsiMethod) {
                // The chain follows array order. With overloads, the first method listed wins a
                // shared parameter name, and later methods add only names not already offered.
                scopes.addProvider(new MethodParameterLookup((PsiMethod) element));
            }
        }
    }

    @NotNull
    @Override
    public LookupResult resolve(ProviderContext context, @NotNull String name) {
        return scopes.resolve(context, name);
    }

    @NotNull
    @Override
    public LookupElement[] getLookupElements(ProviderContext context) {
        return scopes.getLookupElements(context);
    }
}
