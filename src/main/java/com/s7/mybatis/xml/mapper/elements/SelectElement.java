/*
 * DOM view of a select statement and its result attributes. Its context class is the resultType,
 * or failing that a class that ParameterClassFinder derives from the methods bound through the id.
 */
package com.s7.mybatis.xml.mapper.elements;

import com.intellij.psi.PsiClass;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import com.mybatis.reference.ParameterClassFinder;
import com.s7.mybatis.xml.converter.IdConverter;
import com.s7.mybatis.xml.converter.IntegerValueConverter;
import com.s7.mybatis.xml.mapper.converter.ResultMapConverter;
import com.s7.mybatis.xml.reference.AbstractConverter;

import java.util.Optional;

import org.jetbrains.annotations.Nullable;

public interface SelectElement extends MapperStatement, StatementElement, DynamicContainerElement, TypeContextElement {

    /**
     * resultMap and resultType are both optional; nothing in this interface requires either one.
     */
    @Attribute("resultMap")
    @Convert(ResultMapConverter.class)
    GenericAttributeValue<String> getResultMap();

    @Attribute("useCache")
    GenericAttributeValue<String> getUseCache();

    @Attribute("resultSets")
    @Convert(IdConverter.class)
    GenericAttributeValue<String> getResultSets();

    @Attribute("resultType")
    @Convert(AbstractConverter.class)
    GenericAttributeValue<PsiClass> getResultType();

    @Attribute("fetchSize")
    @Convert(IntegerValueConverter.class)
    GenericAttributeValue<String> getFetchSize();

    @Attribute("resultSetType")
    GenericAttributeValue<String> getResultSetType();

    @Attribute("resultOrdered")
    GenericAttributeValue<String> getResultOrdered();


    @Override
    @Nullable
    default PsiClass getContextClass() {
        // Uses the same state gate as ResultMapping.getContextClass: a non-zero state returns
        // resultType alone, even when it is null.
        int state = PropertyPathConverter.state;
        PsiClass resultType = getResultType().getValue();
        if (state != 0) {
            return resultType;
        }
        // At state zero with no resultType, the methods bound through the id (possibly none) go to
        // ParameterClassFinder. An empty result becomes null.
        return Optional.ofNullable(resultType)
                .orElseGet(() -> new ParameterClassFinder(getMethods())
                        .findClass().orElse(null));
    }
}
