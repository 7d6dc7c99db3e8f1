/*
 * DOM view of a collection mapping, whose element class comes from its ofType attribute.
 */
package com.s7.mybatis.xml.mapper.elements;

import com.intellij.psi.PsiClass;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import com.s7.mybatis.xml.reference.AbstractConverter;

public interface CollectionElement extends MapperDomElement, ResultMapping {
    @Attribute("ofType")
    @Convert(AbstractConverter.class)
    GenericAttributeValue<PsiClass> getOfType();

    /**
     * Replaces ResultMapping's javaType-based default, so getContextClass uses ofType. It is null
     * when ofType is absent or unresolved.
     */
    @Override
    default PsiClass getJavaClass() {
        return getOfType().getValue();
    }
}
