package com.s7.mybatis.lang.reference;

import com.s7.mybatis.completion2.ProviderChain;
import com.s7.mybatis.completion2.LookupProvider;

import org.jetbrains.annotations.NotNull;

/**
 * A position whose names come from its target only, or from the whole context filled around it.
 */
public abstract class ProviderScopeBase implements Position {
	public static int useRealGenericsTrust;

	private final boolean targetOnly;

	protected ProviderScopeBase(boolean targetOnly) {
		this.targetOnly = targetOnly;
	}

	@NotNull
	protected abstract LookupProvider createTarget();

	protected void fillContext(ProviderChain config) {
		config.addProvider(createTarget());
	}

	@NotNull
	@Override
	public LookupProvider createProvider() {
		if (targetOnly) {
			return createTarget();
		}
		ProviderChain config = new ProviderChain();
		fillContext(config);
		return config;
	}
}
