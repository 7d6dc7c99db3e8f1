/*
 * DOM model for an include tag, which also carries properties through PropertiesHolder.
 */
package com.s7.mybatis.xml.mapper.elements;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import com.s7.mybatis.xml.dom.config.PropertiesHolder;

public interface IncludeElement extends MapperDomElement, PropertiesHolder {
    /**
     * refid is required and goes through SqlConverter, which resolves it against sql fragments.
     */
    @Required
    @Attribute("refid")
    @Convert(SqlConverter.class)
    GenericAttributeValue<String> getRefid();
}
