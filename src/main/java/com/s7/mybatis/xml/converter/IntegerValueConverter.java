/*
 * Converts an attribute value to an Integer, accepting only strictly positive values and offering
 * no completion variants; any rejected text converts to null and reports the errorMessage
 * constant.
 */
package com.s7.mybatis.xml.converter;

import com.intellij.util.xml.ConvertContext;
import com.intellij.util.xml.ResolvingConverter;
import com.intellij.util.xml.converters.values.NumberValueConverter;

import java.util.Collection;
import java.util.Collections;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class IntegerValueConverter extends ResolvingConverter<Integer> {

    public static final IntegerValueConverter INSTANCE = new IntegerValueConverter();
    private static final String errorMessage = "";

    @Nullable
    @Override
    public Integer fromString(@Nullable String s, ConvertContext context) {
        // Example: "8" gives 8, while "0", "-3", text for which parseNumber returns null, or a
        // null string all give null.
        return s == null ? null : isPositiveInteger(s) ? Integer.valueOf(s) : null;
    }

    @Nullable
    @Override
    public String toString(@Nullable Integer integer, ConvertContext context) {
        return integer == null ? null : integer.toString();
    }

    @Override
    public String getErrorMessage(@Nullable String s, ConvertContext context) {
        return errorMessage;
    }

    @NotNull
    @Override
    public Collection<? extends Integer> getVariants(ConvertContext context) {
        return Collections.emptyList();
    }

    boolean isPositiveInteger(String value) {
        Number number = NumberValueConverter.parseNumber(value, Integer.class);
        return number != null &&
                number.intValue() > 0;
    }
}
