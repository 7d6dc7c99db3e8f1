package com.s7.mybatis.context.element;

import com.s7.mybatis.completion2.ProviderChain;
import com.s7.mybatis.completion2.LookupProvider;
import com.s7.mybatis.lang.reference.ProviderScopeBase;

import org.jetbrains.annotations.NotNull;

/** A position whose names come from its own descriptor (inXml) or from the context visited around it. */
public abstract class ContextElement extends ProviderScopeBase implements PointerElement {
    protected ContextElement(boolean inXml) {
        super(inXml);
    }

    @NotNull
    protected abstract LookupProvider createDescriptor();

    protected void visitElement(ProviderChain config) {
        config.addProvider(createDescriptor());
    }

    @NotNull
    @Override
    protected final LookupProvider createTarget() {
        return createDescriptor();
    }

    @Override
    protected final void fillContext(ProviderChain config) {
        visitElement(config);
    }
}
