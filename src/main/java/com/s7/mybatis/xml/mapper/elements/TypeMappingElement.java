/*
 * Mixin for tags that map between Java and JDBC types.
 */
package com.s7.mybatis.xml.mapper.elements;

import com.intellij.psi.PsiClass;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import com.s7.mybatis.xml.converter.JdbcTypeConverter;
import com.s7.mybatis.xml.converter.TypeAliasConverter;
import com.s7.mybatis.xml.reference.AbstractConverter;

public interface TypeMappingElement extends MapperDomElement {
    @Attribute("javaType")
    @Convert(AbstractConverter.class)
    GenericAttributeValue<PsiClass> getJavaType();

    /**
     * Kept as a string, with JdbcTypeConverter validating the name.
     */
    @Attribute("jdbcType")
    @Convert(JdbcTypeConverter.class)
    GenericAttributeValue<String> getJdbcType();

    @Attribute("typeHandler")
    @Convert(TypeAliasConverter.class)
    GenericAttributeValue<PsiClass> getTypeHandler();
}
