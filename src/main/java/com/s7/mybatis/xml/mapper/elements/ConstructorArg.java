/*
 * DOM view of one constructor argument in a result map: its name, a nested resultMap or select id,
 * plus the column and type mapping it inherits.
 */
package com.s7.mybatis.xml.mapper.elements;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import com.s7.mybatis.xml.mapper.converter.ColumnNameConverter;
import com.s7.mybatis.xml.mapper.converter.ResultMapConverter;
import com.s7.mybatis.xml.mapper.converter.SelectConverter;

public interface ConstructorArg extends MapperDomElement, ColumnHolder, TypeMappingElement {
    @Attribute("name")
    @Convert(ColumnNameConverter.class)
    GenericAttributeValue<String> getName();

    @Attribute("resultMap")
    @Convert(ResultMapConverter.class)
    GenericAttributeValue<String> getResultMap();

    @Attribute("select")
    @Convert(SelectConverter.class)
    GenericAttributeValue<String> getSelect();
}
