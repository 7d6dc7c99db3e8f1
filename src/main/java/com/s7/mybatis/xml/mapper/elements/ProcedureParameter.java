/*
 * DOM view of one parameter inside a parameterMap: a required property resolved to a field, an
 * optional nested resultMap, and mode and scale settings.
 */
package com.s7.mybatis.xml.mapper.elements;

import com.intellij.psi.PsiField;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import com.s7.mybatis.xml.converter.IntegerValueConverter;
import com.s7.mybatis.xml.mapper.converter.PropertyFieldConverter;
import com.s7.mybatis.xml.mapper.converter.ResultMapConverter;

public interface ProcedureParameter extends MapperDomElement, TypeMappingElement {

    @Attribute("resultMap")
    @Convert(ResultMapConverter.class)
    GenericAttributeValue<String> getResultMap();

    @Required
    @Attribute("property")
    @Convert(PropertyFieldConverter.class)
    GenericAttributeValue<PsiField> getProperty();

    /**
     * mode has no converter, so any text is accepted as is.
     */
    @Attribute("mode")
    GenericAttributeValue<String> getMode();

    /**
     * scale goes through IntegerValueConverter and is exposed as an Integer.
     */
    @Attribute("scale")
    @Convert(IntegerValueConverter.class)
    GenericAttributeValue<Integer> getScale();

}
