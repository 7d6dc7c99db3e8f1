package com.s7.mybatis.completion2;

import com.intellij.codeInsight.lookup.LookupElement;
import com.s7.mybatis.lang.reference.ResolvedProvider;

import org.jetbrains.annotations.NotNull;

/**
 * Resolves names and offers completions for one kind of scope.
 */
public interface LookupProvider {
    /** Nothing resolves and nothing is offered. */
    LookupProvider EMPTY = new ResolvedProvider();

    @NotNull
    LookupResult resolve(ProviderContext context, @NotNull String name);

    @NotNull
    LookupElement[] getLookupElements(ProviderContext context);
}
