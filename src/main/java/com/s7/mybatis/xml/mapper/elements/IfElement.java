/*
 * DOM model for an if tag, whose test attribute must be present, holding nested dynamic SQL
 * children.
 */
package com.s7.mybatis.xml.mapper.elements;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

public interface IfElement extends MapperDomElement, DynamicContainerElement {
    @Required
    @Attribute("test")
    GenericAttributeValue<String> getTest();
}
