/*
 * DOM view of a property tag that redeclares getName from NameHolder so that its name attribute
 * uses PropertyNameConverter.
 */
package com.s7.mybatis.xml.dom.config;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

public interface PropertyElement extends NameHolder {

    @Override
    @Attribute(value = "name")
    @Convert(PropertyNameConverter.class)
    GenericAttributeValue<String> getName();

}
