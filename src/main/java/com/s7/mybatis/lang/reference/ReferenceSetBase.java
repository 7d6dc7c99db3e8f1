package com.s7.mybatis.lang.reference;

import com.s7.mybatis.completion2.LookupProvider;
import com.s7.mybatis.completion2.LookupResult;
import com.s7.mybatis.completion2.ProviderContext;
import com.s7.mybatis.completion2.ProviderFactory;

/**
 * Scope of one path part: the given provider for the first part, the properties of the class the
 * previous part resolved to for later ones.
 */
public class ReferenceSetBase {
	private final LookupProvider provider;
	private final PathPartReference previous;

	public ReferenceSetBase(LookupProvider provider, PathPartReference previous) {
		this.provider = provider;
		this.previous = previous;
	}

	public LookupProvider createEmptyScope() {
		return LookupProvider.EMPTY;
	}

	public LookupProvider createScope(ProviderContext context) {
		if (previous == null) {
			return provider;
		}
		LookupResult target = previous.resolveTarget();
		return target == LookupResult.EMPTY ? createEmptyScope()
				: ProviderFactory.forClass(target.getKind().toOptional().orElse(null));
	}

	protected LookupProvider createDebugScope() {
		return provider;
	}
}
