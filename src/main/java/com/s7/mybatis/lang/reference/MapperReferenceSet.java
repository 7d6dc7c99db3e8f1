/*
 * Decides which lookup provider a mapper reference set hands out: a shared caching scope built
 * once in the constructor, a fresh caching wrap of the base scope, or a caching wrap of the debug
 * scope. The choice depends on a static mode, a project flag match, indexing state and whether
 * alternative resolve is enabled.
 */
package com.s7.mybatis.lang.reference;

import com.s7.mybatis.completion2.LookupProvider;
import com.s7.mybatis.completion2.ProviderContext;
import com.s7.mybatis.lang.scope.ProviderFlags;

public class MapperReferenceSet extends ReferenceSetBase {
	final LookupProvider primary;
	final LookupProvider secondary;


	MapperReferenceSet(LookupProvider psiScope, LookupProvider parameterScope, PathPartReference context) {
		super(psiScope, context);
		this.primary = psiScope;
		this.secondary = parameterScope;
		// Built once per set, so every caller that takes the indexing branch shares the same
		// cache.
		resolver = new CachingScope(new ScopeDelegate());
	}

	final CachingScope resolver;

	@Override
	public LookupProvider createEmptyScope() {
		return new ResolvedProvider();
	}

	@Override
	public LookupProvider createScope(ProviderContext context) {
		// Example with mode 0: not available gives a fresh caching base scope; available and
		// indexing gives the shared resolver; available, not indexing and alternative resolve on
		// gives the wrapped debug scope.
		int mode = ProviderScopeBase.useRealGenericsTrust;
		// Availability is read from the registered component instance, not from this set.
		boolean flag = ((MapperReferenceSet) Services.components().get(MapperReferenceSet.class)).isAvailable();

		// a non-zero mode skips the availability and indexing checks
		if (mode == 0) {
			if (!flag)
				return new CachingScope(super.createScope(context));
			flag = Services.isIndexing();
		}
		if (mode == 0) {
			if (flag)
				return resolver;
			flag = Services.isAlternativeResolveEnabled();
		}
		// With alternative resolve enabled the debug scope is wrapped instead of the regular one.
		if (flag)
			return new CachingScope(createDebugScope());

		return new CachingScope(super.createScope(context));
	}


	private boolean isAvailable() {
		return ProviderFlags.Matcher.matches(Services.project());
	}
}
