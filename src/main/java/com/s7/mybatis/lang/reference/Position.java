package com.s7.mybatis.lang.reference;

import com.s7.mybatis.completion2.LookupProvider;

import org.jetbrains.annotations.NotNull;

/**
 * A place that parameter references are resolved from; it gives the names visible there.
 */
public interface Position {
	@NotNull
	LookupProvider createProvider();
}
