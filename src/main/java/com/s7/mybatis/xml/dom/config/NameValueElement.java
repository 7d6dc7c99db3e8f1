/*
 * DOM view of a tag with name and value attributes, fulfilling ConfigTarget by delegating its
 * three methods to those attributes.
 */
package com.s7.mybatis.xml.dom.config;

import com.intellij.psi.PsiElement;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import com.mybatis.reference.ConfigTarget;
import com.s7.mybatis.xml.converter.IdConverter;

public interface NameValueElement extends ConfigBase, ConfigTarget {

    @Attribute(value = "name")
    @Convert(IdConverter.class)
    GenericAttributeValue<String> getNameAttribute();

    @Attribute(value = "value")
    GenericAttributeValue<String> getValueAttribute();

    /**
     * getValue returns null when the attribute is missing or its text cannot be converted, so
     * getConfigName and getConfigValue can return null.
     */
    @Override
    default String getConfigName() {
        return getNameAttribute().getValue();
    }

    @Override
    default String getConfigValue() {
        return getValueAttribute().getValue();
    }

    @Override
    default PsiElement getNameElement() {
        // Returns the attribute's value PSI rather than the attribute or the tag, and null when
        // the attribute is absent.
        return getNameAttribute().getXmlAttributeValue();
    }
}
