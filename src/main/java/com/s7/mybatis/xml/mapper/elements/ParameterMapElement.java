/*
 * Describes a parameterMap: a required type attribute and its parameter children. The type serves
 * as the context class for those children, and it is null when the type is missing or unresolved.
 */
package com.s7.mybatis.xml.mapper.elements;

import com.intellij.psi.PsiClass;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;
import com.intellij.util.xml.SubTagList;

import com.s7.mybatis.xml.reference.AbstractConverter;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface ParameterMapElement extends MapperDomElement, IdentifiedElement, TypeContextElement {

    @Required
    @Attribute("type")
    @Convert(AbstractConverter.class)
    GenericAttributeValue<PsiClass> getType();

    @SubTagList("parameter")
    List<ProcedureParameter> getParameters();

    @Override
    @Nullable
    default PsiClass getContextClass() {
        return getType().getValue();
    }
}
