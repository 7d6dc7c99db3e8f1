package com.s7.mybatis.xml.converter;

import com.intellij.util.xml.Converter;
import com.intellij.util.xml.GenericDomValue;
import com.intellij.util.xml.WrappingConverter;

import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Picks the converter registered for the value; other values inside an environment get the id converter. */
public abstract class ElementConverter extends WrappingConverter {

    private final Map<String, Function<GenericDomValue, Converter>> converters;

    public ElementConverter(Map<String, Function<GenericDomValue, Converter>> converters) {
        this.converters = converters;
    }

    @Nullable
    @Override
    public Converter getConverter(@NotNull GenericDomValue value) {
        Function<GenericDomValue, Converter> factory = converters.get(value.getStringValue());
        if (factory != null) {
            return factory.apply(value);
        }
        return getEnvironmentId(value).isPresent() ? getIdConverter() : null;
    }

    protected abstract Optional<String> getEnvironmentId(@NotNull GenericDomValue value);

    @Nullable
    protected Converter getIdConverter() {
        return null;
    }
}
