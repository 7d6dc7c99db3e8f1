package com.s7.mybatis.xml.converter;

import com.intellij.psi.ResolveResult;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.FileReference;

import org.jetbrains.annotations.NotNull;

/** A file reference whose target was rejected: it resolves to nothing. */
class ReferenceWrapper extends FileReference {

    ReferenceWrapper(FileReference original) {
        super(original);
    }

    @NotNull
    @Override
    public ResolveResult[] multiResolve(boolean incompleteCode) {
        return ResolveResult.EMPTY_ARRAY;
    }
}
