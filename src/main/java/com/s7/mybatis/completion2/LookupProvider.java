package com.s7.mybatis.completion2;

import com.intellij.codeInsight.lookup.LookupElement;

import org.jetbrains.annotations.NotNull;

/**
 * Resolves names and offers completions for one kind of scope.
 */
public interface LookupProvider {
    LookupProvider EMPTY = new LookupProvider() {
        @NotNull
        @Override
        public LookupResult resolve(ProviderContext context, @NotNull String name) {
            return LookupResult.EMPTY;
        }

        @NotNull
        @Override
        public LookupElement[] getLookupElements(ProviderContext context) {
            return LookupElement.EMPTY_ARRAY;
        }
    };

    @NotNull
    LookupResult resolve(ProviderContext context, @NotNull String name);

    @NotNull
    LookupElement[] getLookupElements(ProviderContext context);
}
