/*
 * Supplies DOM converters for attribute values whose getter carries @FunctionConverter. For each
 * one it hands back a ColumnReferenceConverter built around an instance of the function class that
 * the annotation names.
 */
package com.s7.mybatis.xml.mapper.db;

import com.intellij.psi.PsiClass;
import com.intellij.util.ReflectionUtil;
import com.intellij.util.xml.Converter;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.GenericDomValue;

import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.function.Function;

import kotlin.TypeCastException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AttributeConverterProvider implements ConverterProvider {
    /**
     * Holds one converter per function class, created on first request and then shared by every
     * attribute whose annotation names that class. ConcurrentHashMap.computeIfAbsent runs the
     * factory at most once per key, so concurrent lookups still get the same instance.
     */
    private final ConcurrentMap<Class<? extends Function<DomElement, Optional<PsiClass>>>,
            Converter<?>> converterCache = new ConcurrentHashMap<>();

    @Override
    @Nullable
    public Converter findConverter(@NotNull final GenericDomValue domValue) {
        try {
            // Values that are not attributes get no converter.
            if (!(domValue instanceof GenericAttributeValue)) {
                return null;
            }
            final FunctionConverter functionConverter =
                    domValue.getAnnotation(FunctionConverter.class);
            if (functionConverter == null) {
                return null;
            }
            // ReflectionUtil.newInstance creates the function reflectively from its class, so any
            // class named in the annotation must be constructible that way.
            return converterCache.computeIfAbsent(
                    functionConverter.value(),
                    c -> new ColumnReferenceConverter(ReflectionUtil.newInstance(functionConverter.value())));
        } catch (TypeCastException e) {
            throw e;
        }
    }
}
