package com.s7.mybatis.codegen.config;

import com.intellij.util.xml.Converter;
import com.intellij.util.xml.DomElement;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * A code-generator element whose values may use converters by name.
 */
public interface ConvertersConfig extends DomElement {
    @NotNull
    Map<String, Converter> getConverters();
}
