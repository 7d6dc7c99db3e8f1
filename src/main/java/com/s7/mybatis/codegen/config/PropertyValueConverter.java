/*
 * Identity converter that keeps the text as it is in both directions, so every value is accepted.
 * PropertyNameConverter inherits this behaviour unchanged.
 */
package com.s7.mybatis.codegen.config;

import com.intellij.util.xml.ConvertContext;
import com.intellij.util.xml.Converter;

/**
 * Keeps a property value as plain text.
 */
public class PropertyValueConverter extends Converter<String> {
    @Override
    public String fromString(String s, ConvertContext context) {
        return s;
    }

    @Override
    public String toString(String s, ConvertContext context) {
        return s;
    }
}
