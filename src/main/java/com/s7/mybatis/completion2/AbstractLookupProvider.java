/*
 * Base class for completion providers that answer from a set of names: subclasses supply the names
 * for each context, one fallback result, and the PSI element attached to each suggestion.
 */
package com.s7.mybatis.completion2;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.psi.PsiElement;

import com.s7.mybatis.utils.LookupBuilder;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractLookupProvider implements LookupProvider {

    @NotNull
    @Override
    public LookupResult resolve(
            ProviderContext context,
            @NotNull String name) {
        // When ProviderChain.enabled is set, any name gets the fallback; otherwise only names in
        // getNames do, and the rest get EMPTY.
        return ProviderChain.enabled || getNames(context).contains(name) ?
                getFallback() :
                LookupResult.EMPTY;
    }

    @NotNull
    @Override
    public final LookupElement[] getLookupElements(
            ProviderContext context) {
        return getNames(context).stream()
                .map(name -> new LookupBuilder(name, getContext()).build())
                .toArray(LookupElement[]::new);
    }

    @NotNull
    protected abstract LookupResult getFallback();

    abstract Set<String> getNames(ProviderContext context);

    protected abstract PsiElement getContext();
}
