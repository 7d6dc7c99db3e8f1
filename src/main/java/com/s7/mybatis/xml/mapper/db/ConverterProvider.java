package com.s7.mybatis.xml.mapper.db;

import com.intellij.util.xml.Converter;
import com.intellij.util.xml.GenericDomValue;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Picks the converter for a DOM value.
 */
public interface ConverterProvider {
    @Nullable
    Converter findConverter(@NotNull GenericDomValue domValue);
}
