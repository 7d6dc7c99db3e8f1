/*
 * DOM model for a foreach tag: loop attributes, plus the dynamic children it inherits. Two default
 * helpers wrap the item attribute so callers need not handle a missing or blank value themselves.
 */
package com.s7.mybatis.xml.mapper.elements;

import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import com.s7.mybatis.xml.mapper.reference.StringReferenceConverter;

public interface ForeachElement extends MapperDomElement, DynamicContainerElement {
    @Attribute("open")
    GenericAttributeValue<String> getOpen();

    @Attribute("index")
    GenericAttributeValue<String> getIndex();

    @Attribute("separator")
    GenericAttributeValue<String> getSeparator();

    @Attribute("close")
    GenericAttributeValue<String> getClose();

    /**
     * Required makes DOM validation flag a foreach with no collection; the text resolves through
     * StringReferenceConverter rather than as a plain string.
     */
    @Attribute("collection")
    @Required
    @Convert(StringReferenceConverter.class)
    GenericAttributeValue<String> getCollection();

    @Attribute("item")
    GenericAttributeValue<String> getItem();

    /**
     * True only when item holds non-whitespace text: a missing attribute, an empty one or item=" "
     * all give false.
     */
    default boolean hasItem() {
        return !StringUtil.isEmptyOrSpaces(getItem().getStringValue());
    }

    /**
     * Gives "" when the attribute is absent, so callers never get null; whitespace is returned
     * unchanged, so pair this with hasItem when blank matters.
     */
    default String getItemValue() {
        String s = getItem().getStringValue();
        return s == null ? "" : s;
    }
}
