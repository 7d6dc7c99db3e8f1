package com.s7.mybatis.xml.mapper.elements;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.GenericAttributeValue;

public interface TrimElement extends DynamicContainerElement {
    @Attribute("prefix")
    GenericAttributeValue<String> getPrefix();

    @Attribute("suffix")
    GenericAttributeValue<String> getSuffix();

    @Attribute("prefixOverrides")
    GenericAttributeValue<String> getPrefixOverrides();

    @Attribute("suffixOverrides")
    GenericAttributeValue<String> getSuffixOverrides();
}
