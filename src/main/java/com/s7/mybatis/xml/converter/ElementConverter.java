/*
 * Chooses, for each DOM value, which converter handles it, from a map of names to converter
 * factories. getConverter tries an exact match on the text first, then treats dotted text as an id
 * only inside an environment, and otherwise returns a converter whose completion variants merge
 * those of every registered factory. Subclasses supply the environment lookup and may supply the
 * id converter.
 */
package com.s7.mybatis.xml.converter;

import com.intellij.util.xml.ConvertContext;
import com.intellij.util.xml.Converter;
import com.intellij.util.xml.GenericDomValue;
import com.intellij.util.xml.ResolvingConverter;
import com.intellij.util.xml.WrappingConverter;

import java.util.Collection;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Picks the converter registered for the value; a qualified name inside an environment gets the id converter, and any
 * other value (the placeholder of completion too) a converter that offers every registered name.
 */
public abstract class ElementConverter extends WrappingConverter {

    private final Map<String, Function<GenericDomValue, Converter>> converters;

    public ElementConverter(Map<String, Function<GenericDomValue, Converter>> converters) {
        this.converters = converters;
    }

    @Nullable
    @Override
    public Converter getConverter(@NotNull GenericDomValue value) {
        String text = value.getStringValue();
        Function<GenericDomValue, Converter> factory = converters.get(text);
        if (factory != null) {
            return factory.apply(value);
        }
        if (text != null && text.contains(".")) {
            // Example: "a.b" outside an environment gives null, so no converter applies; inside
            // one it gets getIdConverter, which is itself null unless a subclass overrides it.
            return getEnvironmentId(value).isPresent() ? getIdConverter() : null;
        }
        return new ResolvingConverter.StringConverter() {
            @NotNull
            @Override
            public Collection<? extends String> getVariants(ConvertContext context) {
                // Every factory must return a ResolvingConverter of strings, or this cast fails; a
                // ConverterByName for "x" adds just "x".
                return converters.values().stream()
                        .flatMap(byName -> ((ResolvingConverter<String>) byName.apply(value)).getVariants(context).stream())
                        .collect(Collectors.toList());
            }
        };
    }

    protected abstract Optional<String> getEnvironmentId(@NotNull GenericDomValue value);

    @Nullable
    protected Converter getIdConverter() {
        return null;
    }
}
