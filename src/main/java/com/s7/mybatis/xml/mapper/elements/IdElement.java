/*
 * DOM view of an id mapping: a column, its type mapping, and a property resolved directly to a
 * Java field by PropertyFieldConverter.
 */
package com.s7.mybatis.xml.mapper.elements;

import com.intellij.psi.PsiField;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import com.s7.mybatis.xml.mapper.converter.PropertyFieldConverter;

public interface IdElement extends MapperDomElement, ColumnHolder, TypeMappingElement {

    @Attribute("property")
    @Convert(PropertyFieldConverter.class)
    GenericAttributeValue<PsiField> getProperty();


}
