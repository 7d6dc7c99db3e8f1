/*
 * Declares the column attribute shared by mapping elements. Its @FunctionConverter marker is what
 * AttributeConverterProvider checks before supplying a ColumnReferenceConverter.
 */
package com.s7.mybatis.xml.mapper.elements;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import com.s7.mybatis.xml.mapper.db.ColumnConverter;
import com.s7.mybatis.xml.mapper.db.FunctionConverter;

public interface ColumnHolder extends MapperDomElement {
    @Attribute("column")
    @Convert(ColumnConverter.class)
    @FunctionConverter
    GenericAttributeValue<Object> getColumn();
}
