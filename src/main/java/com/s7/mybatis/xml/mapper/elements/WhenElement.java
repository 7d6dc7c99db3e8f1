/*
 * A when tag: dynamic SQL content kept under a required test expression.
 */
package com.s7.mybatis.xml.mapper.elements;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

public interface WhenElement extends MapperDomElement, DynamicContainerElement {
    @Required
    @Attribute("test")
    GenericAttributeValue<String> getTest();
}
