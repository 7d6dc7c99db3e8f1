/*
 * Mixin for any mapper tag with a databaseId attribute, read as a string through
 * AttributeValuesConverter.
 */
package com.s7.mybatis.xml.mapper.elements;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import com.s7.mybatis.xml.reference.AttributeValuesConverter;

public interface DatabaseIdElement extends MapperDomElement {

    @Attribute("databaseId")
    @Convert(AttributeValuesConverter.class)
    GenericAttributeValue<String> getDatabaseId();
}
