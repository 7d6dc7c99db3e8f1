/*
 * Attributes common to mapped SQL statements, on top of MapperStatement and databaseId.
 * Class-valued attributes are resolved to PsiClass through their converters; the rest stay as raw
 * strings.
 */
package com.s7.mybatis.xml.mapper.elements;

import com.intellij.psi.PsiClass;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import com.s7.mybatis.xml.converter.IntegerConverter;
import com.s7.mybatis.xml.reference.AbstractConverter;
import com.s7.mybatis.xml.mapper.reference.ParameterMapConverter;

public interface StatementElement extends MapperDomElement, MapperStatement, DatabaseIdElement {
    @Attribute("parameterMap")
    @Convert(ParameterMapConverter.class)
    GenericAttributeValue<String> getParameterMap();

    @Attribute("statementType")
    GenericAttributeValue<String> getStatementType();

    /**
     * Read by ParameterClassResolver; when its value is null the resolver falls back to the
     * statement's methods.
     */
    @Attribute("parameterType")
    @Convert(AbstractConverter.class)
    GenericAttributeValue<PsiClass> getParameterType();

    /**
     * Parsed as an integer by IntegerConverter instead of being kept as raw text.
     */
    @Attribute("timeout")
    @Convert(IntegerConverter.class)
    GenericAttributeValue<Integer> getTimeout();

    @Attribute("flushCache")
    GenericAttributeValue<String> getFlushCache();

    @Attribute("lang")
    @Convert(LanguageDriverConverter.class)
    GenericAttributeValue<PsiClass> getLang();
}
