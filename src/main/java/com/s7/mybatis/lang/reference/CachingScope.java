/*
 * Wraps a provider and remembers each name's resolve result in a concurrent map. Completion always
 * goes straight to the wrapped provider.
 */
package com.s7.mybatis.lang.reference;

import com.intellij.codeInsight.lookup.LookupElement;
import com.s7.mybatis.completion2.LookupProvider;
import com.s7.mybatis.completion2.LookupResult;
import com.s7.mybatis.completion2.ProviderContext;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;

/**
 * A scope that keeps what each name resolved to, so a shared scope resolves a name once.
 */
public class CachingScope implements LookupProvider {
	private final LookupProvider scope;
	private final Map<String, LookupResult> resolved = new ConcurrentHashMap<>();

	public CachingScope(LookupProvider scope) {
		this.scope = scope;
	}

	@NotNull
	@Override
	public LookupResult resolve(ProviderContext context, @NotNull String name) {
		// The cache key is the name alone, so a later call with a different ProviderContext gets
		// the first answer. EMPTY results are cached too. If two threads both miss, each one
		// resolves and the last put wins.
		LookupResult result = resolved.get(name);
		if (result == null) {
			result = scope.resolve(context, name);
			resolved.put(name, result);
		}
		return result;
	}

	@NotNull
	@Override
	public LookupElement[] getLookupElements(ProviderContext context) {
		return scope.getLookupElements(context);
	}
}
