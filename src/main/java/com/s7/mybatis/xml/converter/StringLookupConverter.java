/*
 * Base for string converters that turns each completion variant into a lookup element built by
 * LookupBuilder from the variant's text.
 */
package com.s7.mybatis.xml.converter;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.util.xml.ResolvingConverter;

import org.jetbrains.annotations.NotNull;

import com.s7.mybatis.utils.LookupBuilder;

public abstract class StringLookupConverter extends ResolvingConverter.StringConverter {

    public static boolean dirty;


    @NotNull
    public final LookupElement lookupOf(String value) {
        return new LookupBuilder(value).build();
    }

    @NotNull
    public LookupElement createLookupElement(Object value) {
        // Variants must be Strings; any other object makes the cast throw ClassCastException.
        return lookupOf((String) value);
    }
}
