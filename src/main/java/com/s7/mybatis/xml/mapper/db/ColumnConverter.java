/*
 * Wrapping converter for column names. It first asks the AttributeConverterProvider for a
 * converter and, failing that, builds a ColumnReferenceConverter from the finder class named by
 * @ClassContext on the value's method.
 */
package com.s7.mybatis.xml.mapper.db;

import com.intellij.util.ReflectionUtil;
import com.intellij.util.xml.Converter;
import com.intellij.util.xml.GenericDomValue;
import com.intellij.util.xml.WrappingConverter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A column name. The column converter comes from @FunctionConverter, or else from @ClassContext.
 */
public class ColumnConverter extends WrappingConverter {
    /**
     * One provider instance is shared by every ColumnConverter.
     */
    private static final ConverterProvider provider = new AttributeConverterProvider();

    @Nullable
    @Override
    public Converter getConverter(@NotNull GenericDomValue domElement) {
        Converter converter = provider.findConverter(domElement);
        if (converter != null) {
            return converter;
        }
        // With neither a provided converter nor @ClassContext, null is returned and the value gets
        // no column converter.
        ClassContext classContext = domElement.getAnnotation(ClassContext.class);
        // A new finder instance is created on each call.
        return classContext == null ? null : new ColumnReferenceConverter(ReflectionUtil.newInstance(classContext.value()));
    }
}
