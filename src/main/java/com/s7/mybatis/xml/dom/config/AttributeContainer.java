package com.s7.mybatis.xml.dom.config;

import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.Nullable;

/** An element naming a value (its text and attribute) and, optionally, one more attribute. */
public interface AttributeContainer {

    @Nullable
    String getValueText();

    GenericAttributeValue<?> getValueAttribute();

    @Nullable
    GenericAttributeValue getExtraAttribute();
}
