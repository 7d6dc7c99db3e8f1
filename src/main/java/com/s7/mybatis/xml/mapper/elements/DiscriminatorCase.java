/*
 * Models one discriminator case: a required value attribute, optional resultType and resultMap
 * attributes, and the same nested mapping children a result map can hold, including a further
 * discriminator. Its resultType is the class that those nested children resolve against.
 */
package com.s7.mybatis.xml.mapper.elements;

import com.intellij.psi.PsiClass;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;
import com.intellij.util.xml.SubTag;
import com.intellij.util.xml.SubTagList;

import com.s7.mybatis.xml.converter.IdConverter;
import com.s7.mybatis.xml.mapper.converter.ResultMapConverter;
import com.s7.mybatis.xml.reference.AbstractConverter;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface DiscriminatorCase extends MapperDomElement, TypeContextElement {


    @Required
    @Attribute("value")
    @Convert(IdConverter.class)
    GenericAttributeValue<String> getValueAttribute();

    @Attribute("resultType")
    @Convert(AbstractConverter.class)
    GenericAttributeValue<PsiClass> getResultType();

    @Attribute("resultMap")
    @Convert(ResultMapConverter.class)
    GenericAttributeValue<String> getResultMap();

    @SubTag("constructor")
    ConstructorElement getConstructor();

    @SubTag("discriminator")
    DiscriminatorElement getDiscriminator();

    @SubTagList("id")
    List<IdElement> getIds();

    @SubTagList("result")
    List<ResultElement> getResults();

    @SubTagList("association")
    List<ResultMapping> getAssociations();

    @SubTagList("collection")
    List<CollectionElement> getCollections();

    /**
     * The case's own resultType sets the class for its children. Without one this returns null and
     * does not fall back to any enclosing element.
     */
    @Override
    @Nullable
    default PsiClass getContextClass() {
        return getResultType().getValue();
    }
}
