/*
 * Declares one type attribute that is read as plain text with no converter, and supplies an empty
 * converter map.
 */
package com.s7.mybatis.codegen.config;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Converter;
import com.intellij.util.xml.GenericAttributeValue;

import java.util.Collections;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface TypeConfig extends ConvertersConfig {

    @NotNull
    @Attribute("type")
    GenericAttributeValue<String> getType();

    @Override
    @NotNull
    default Map<String, Converter> getConverters(){
        return Collections.emptyMap();
    }
}
