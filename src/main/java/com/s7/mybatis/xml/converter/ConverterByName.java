/*
 * A factory for converters keyed by one name: apply ignores the value it is given and returns a
 * string converter whose only completion variant is that name.
 */
package com.s7.mybatis.xml.converter;

import com.intellij.util.xml.ConvertContext;
import com.intellij.util.xml.Converter;
import com.intellij.util.xml.GenericDomValue;
import com.intellij.util.xml.ResolvingConverter;

import java.util.Collection;
import java.util.Collections;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;

/** Gives a converter that offers the one given name. */
public class ConverterByName implements Function<GenericDomValue, Converter> {

    public static boolean active;

    private final String name;

    public ConverterByName(String name) {
        this.name = name;
    }

    @Override
    public Converter apply(GenericDomValue value) {
        // A new converter is built on each call. StringConverter keeps the text as the value, so
        // any text converts, not only the name. ElementConverter depends on this being a
        // ResolvingConverter when it gathers variants.
        return new ResolvingConverter.StringConverter() {
            @NotNull
            @Override
            public Collection<? extends String> getVariants(ConvertContext context) {
                return Collections.singletonList(name);
            }
        };
    }
}
