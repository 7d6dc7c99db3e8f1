package com.s7.mybatis.xml.mapper.elements;

import com.intellij.psi.PsiField;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

/**
 * A result tag; it has the same attributes as id, but its property is a path.
 */
public interface ResultElement extends IdElement {
    @Override
    @Attribute("property")
    @Convert(PropertyPathConverter.class)
    GenericAttributeValue<PsiField> getProperty();
}
