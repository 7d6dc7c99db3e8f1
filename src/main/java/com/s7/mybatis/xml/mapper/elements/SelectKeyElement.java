/*
 * A selectKey tag with a databaseId and a resultType, which AbstractConverter reads as a class
 * name or an alias.
 */
package com.s7.mybatis.xml.mapper.elements;

import com.intellij.psi.PsiClass;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import com.s7.mybatis.xml.reference.AbstractConverter;

public interface SelectKeyElement extends MapperDomElement, DatabaseIdElement {
    @Attribute("resultType")
    @Convert(AbstractConverter.class)
    GenericAttributeValue<PsiClass> getResultType();
}
