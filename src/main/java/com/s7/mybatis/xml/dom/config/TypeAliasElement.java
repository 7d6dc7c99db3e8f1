/*
 * DOM model of a typeAlias tag. Through AttributeContainer it reports the alias as its value, both
 * text and attribute, and the type as its extra attribute, so code reading AttributeContainer sees
 * the alias name with its class reference.
 */
package com.s7.mybatis.xml.dom.config;

import com.intellij.psi.PsiClass;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import com.s7.mybatis.xml.reference.AbstractConverter;

/** {@code <typeAlias alias type>}: the alias names the class given by type. */
public interface TypeAliasElement extends ConfigBase, AttributeContainer {

    @Attribute("alias")
    GenericAttributeValue<String> getAlias();

    @Attribute("type")
    @Convert(AbstractConverter.class)
    GenericAttributeValue<PsiClass> getType();

    @Override
    default String getValueText() {
        // Null when the tag has no alias attribute.
        return getAlias().getStringValue();
    }

    @Override
    default GenericAttributeValue<?> getValueAttribute() {
        return getAlias();
    }

    @Override
    default GenericAttributeValue getExtraAttribute() {
        return getType();
    }
}
