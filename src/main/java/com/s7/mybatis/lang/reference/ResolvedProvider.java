package com.s7.mybatis.lang.reference;

import com.intellij.codeInsight.lookup.LookupElement;
import com.s7.mybatis.completion2.LookupProvider;
import com.s7.mybatis.completion2.LookupResult;
import com.s7.mybatis.completion2.ProviderContext;

import org.jetbrains.annotations.NotNull;

/**
 * Scope after a part that did not resolve: nothing further resolves or is offered.
 */
public class ResolvedProvider implements LookupProvider {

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
}
