/*
 * Forwards resolve and completion to the MapperReferenceSet last registered through
 * Services.enter, asking its primary scope and then its secondary scope.
 */
package com.s7.mybatis.lang.reference;

import com.intellij.codeInsight.lookup.LookupElement;
import com.s7.mybatis.completion2.ProviderChain;
import com.s7.mybatis.completion2.LookupProvider;
import com.s7.mybatis.completion2.LookupResult;
import com.s7.mybatis.completion2.ProviderContext;

import org.jetbrains.annotations.NotNull;

/**
 * Asks the scopes of the registered reference set: its primary one first, then the secondary.
 */
public class ScopeDelegate implements LookupProvider {

	private LookupProvider scopes() {
		// The set is looked up again on every call, so the latest split's set is used. If no set
		// has been registered, get returns null and reading its scopes throws.
		MapperReferenceSet set = (MapperReferenceSet) Services.components().get(MapperReferenceSet.class);
		return new ProviderChain(set.primary, set.secondary);
	}

	@NotNull
	@Override
	public LookupResult resolve(ProviderContext context, @NotNull String name) {
		return scopes().resolve(context, name);
	}

	@NotNull
	@Override
	public LookupElement[] getLookupElements(ProviderContext context) {
		return scopes().getLookupElements(context);
	}
}
