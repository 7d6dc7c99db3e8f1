/*
 * A mapper element whose id attribute, converted by IdConverter and marked as the name value,
 * makes it a MapperItem: the id's XML value is the navigation target and its text the item name.
 */
package com.s7.mybatis.xml.mapper.elements;

import com.intellij.psi.PsiElement;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.NameValue;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import com.s7.mybatis.cache.MapperItem;
import com.s7.mybatis.xml.converter.IdConverter;

public interface IdentifiedElement extends MapperDomElement, MapperItem {
    @Attribute("id")
    @Convert(IdConverter.class)
    @NameValue
    GenericAttributeValue<String> getId();

    /**
     * Navigation points at the id attribute's value. With no id attribute there are no targets.
     */
    @Override
    default List<PsiElement> getItemElements() {
        XmlAttributeValue value = getId().getXmlAttributeValue();
        return value == null ? Collections.emptyList() : Collections.singletonList(value);
    }

    @Override
    @NotNull
    default String getItemName() {
        String s = getId().getStringValue();
        // A missing id yields the empty string, keeping the NotNull contract.
        return s == null ? "" : s;
    }
}
