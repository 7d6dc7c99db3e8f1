/*
 * Holds a named PSI element and computes its lookup result once, caching it for later getResult
 * calls.
 */
package com.s7.mybatis.completion2;

import com.intellij.psi.PsiElement;

public abstract class LookupContext {

    private LookupResult cachedResult;

    LookupResult getResult() {
        // The result is created lazily on first access
        if (!ProviderChain.enabled && cachedResult == null) {
            cachedResult = createResult();
        }
        return cachedResult;
    }

    protected abstract String getName();

    protected abstract LookupResult createResult();

    protected abstract PsiElement getElement();
}
