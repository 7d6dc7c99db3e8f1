/*
 * DOM model for an insert statement: key-generation attributes, selectKey children and a type
 * context. That context is the parameter class found by ParameterClassResolver, which keyColumn
 * also uses as its class context.
 */
package com.s7.mybatis.xml.mapper.elements;

import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiField;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.SubTagList;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import com.s7.mybatis.xml.mapper.db.ClassContext;
import com.s7.mybatis.xml.mapper.db.ColumnConverter;

public interface InsertStatementElement extends MapperDomElement, StatementElement, DynamicContainerElement, TypeContextElement {
    /**
     * The column is resolved in the class that ParameterClassResolver returns for this element.
     */
    @Attribute("keyColumn")
    @Convert(ColumnConverter.class)
    @ClassContext(ParameterClassResolver.class)
    GenericAttributeValue<Object> getKeyColumn();

    @Attribute("keyProperty")
    @Convert(KeyPropertyConverter.class)
    GenericAttributeValue<PsiField> getKeyProperty();

    @Attribute("useGeneratedKeys")
    GenericAttributeValue<String> getUseGeneratedKeys();

    @SubTagList("selectKey")
    List<SelectKeyElement> getSelectKeys();

    @Override
    @Nullable
    default PsiClass getContextClass() {
        // The parameterType attribute is passed as the starting element; the resolver climbs from
        // it back to this insert. It returns null when neither parameterType nor the mapped
        // methods yield a class.
        return new ParameterClassResolver().apply(getParameterType()).orElse(null);
    }
}
