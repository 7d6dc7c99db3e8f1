/*
 * An identity converter for id values: text and value are the same string in both directions. It
 * holds no state, so the shared INSTANCE can serve every use.
 */
package com.s7.mybatis.xml.converter;

import com.intellij.util.xml.ConvertContext;
import com.intellij.util.xml.Converter;

import org.jetbrains.annotations.Nullable;

import com.s7.mybatis.xml.inspection2.NoResolveCheckConverter;

/** Ids are declarations: the text is the value. */
public class IdConverter extends Converter<String> implements NoResolveCheckConverter {

    public static final IdConverter INSTANCE = new IdConverter();

    @Nullable
    @Override
    public String fromString(@Nullable String s, ConvertContext context) {
        // Any text, null included, converts to itself, so ids never fail conversion.
        return s;
    }

    @Nullable
    @Override
    public String toString(@Nullable String s, ConvertContext context) {
        return s;
    }
}
