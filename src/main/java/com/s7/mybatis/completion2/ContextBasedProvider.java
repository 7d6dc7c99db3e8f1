/*
 * Turns one named context into a provider that resolves and offers only that context's name.
 * Callers can check isApplicable first to drop a context that has no name.
 */
package com.s7.mybatis.completion2;

import com.intellij.codeInsight.lookup.LookupElement;
import com.s7.mybatis.utils.LookupBuilder;

import org.jetbrains.annotations.NotNull;

/**
 * A named context (a @Param parameter): only its own name resolves, to its result.
 */
class ContextBasedProvider implements LookupProvider {
    private final LookupContext context;

    ContextBasedProvider(LookupContext context) {
        this.context = context;
    }

    boolean isApplicable() {
        return context.getName() != null;
    }

    @NotNull
    @Override
    public LookupResult resolve(ProviderContext providerContext, @NotNull String name) {
        // Any other name gets the shared EMPTY instance, which ProviderChain checks by identity to
        // decide whether to move on to its next provider.
        return name.equals(context.getName()) ? context.getResult() : LookupResult.EMPTY;
    }

    @NotNull
    @Override
    public LookupElement[] getLookupElements(ProviderContext providerContext) {
        return new LookupElement[]{new LookupBuilder(context.getName(), context.getElement()).build()};
    }
}
