package com.s7.mybatis.context.element;

import org.jetbrains.annotations.NotNull;

/** Pointer elements for one kind of owner element (T). */
public abstract class PointerProvider<T> {
    protected final ElementResolver<T> resolver;

    protected PointerProvider(ElementResolver<T> resolver) {
        this.resolver = resolver;
    }

    @NotNull
    protected abstract PointerElement createElement(T element);
}
