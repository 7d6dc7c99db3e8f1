package com.s7.mybatis.xml.mapper.elements;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

/**
 * A bind tag: binds an OGNL value to a name.
 */
public interface BindElement extends MapperDomElement {
    @Required
    @Attribute("name")
    GenericAttributeValue<String> getName();

    @Required
    @Attribute("value")
    GenericAttributeValue<String> getValue();
}
