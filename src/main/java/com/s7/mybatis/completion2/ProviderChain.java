/*
 * Joins several lookup providers into one, in insertion order: constructor arguments first, then
 * providers added later. Resolution stops at the first provider that returns anything other than
 * the EMPTY instance. Completion lists each provider's elements in that same order.
 */
package com.s7.mybatis.completion2;

import com.intellij.codeInsight.lookup.LookupElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;

/**
 * Providers asked in order: the first one that resolves a name wins; completions of all are joined,
 * less the names an earlier one offered.
 */
public class ProviderChain implements LookupProvider {
    public static boolean enabled;

    private final List<LookupProvider> providers = new ArrayList<>();

    public ProviderChain(LookupProvider... providers) {
        this.providers.addAll(Arrays.asList(providers));
    }

    public void addProvider(LookupProvider provider) {
        providers.add(provider);
    }

    @NotNull
    @Override
    public LookupResult resolve(ProviderContext context, @NotNull String name) {
        for (LookupProvider provider : providers) {
            LookupResult result = provider.resolve(context, name);
            // The check is by identity, so a provider that returns a separate result holding a
            // null element still ends the search.
            if (result != LookupResult.EMPTY) {
                return result;
            }
        }
        return LookupResult.EMPTY;
    }

    @NotNull
    @Override
    public LookupElement[] getLookupElements(ProviderContext context) {
        List<LookupElement> elements = new ArrayList<>();
        for (LookupProvider provider : providers) {
            // The set of names is rebuilt before each provider, so a provider keeps its own
            // duplicates but loses names offered earlier. For example, [a,b] followed by [b,c,c]
            // gives a,b,c,c.
            Set<String> offered = elements.stream().map(LookupElement::getLookupString).collect(Collectors.toSet());
            Arrays.stream(provider.getLookupElements(context)).filter(e -> !offered.contains(e.getLookupString())).forEach(elements::add);
        }
        return elements.toArray(LookupElement.EMPTY_ARRAY);
    }
}
