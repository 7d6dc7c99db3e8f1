/*
 * DOM view of an association-style mapping that also serves as the base for collections. It covers
 * column and foreignColumn, a nested resultMap or select, the property, and the full set of nested
 * mapping children. Its context class, the class that nested children resolve against, comes from
 * the declared class: javaType here, ofType for collections. Otherwise it comes from the class
 * that the property's last reference resolves to.
 */
package com.s7.mybatis.xml.mapper.elements;

import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiField;
import com.intellij.psi.PsiReference;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;
import com.intellij.util.xml.SubTag;
import com.intellij.util.xml.SubTagList;

import com.s7.mybatis.lang.reference.PathPartReference;
import com.s7.mybatis.xml.converter.IdConverter;
import com.s7.mybatis.xml.mapper.converter.ClassFinderConverter;
import com.s7.mybatis.xml.mapper.converter.ResultMapConverter;
import com.s7.mybatis.xml.mapper.converter.SelectConverter;
import com.s7.mybatis.xml.mapper.db.ColumnConverter;
import com.s7.mybatis.xml.mapper.db.FunctionConverter;

import java.util.List;
import java.util.Optional;

import org.jetbrains.annotations.Nullable;

public interface ResultMapping extends MapperDomElement, ColumnHolder, TypeContextElement, TypeMappingElement {

    @Attribute("foreignColumn")
    @Convert(ColumnConverter.class)
    @FunctionConverter
    GenericAttributeValue<Object> getForeignColumn();

    @Attribute("resultMap")
    @Convert(ResultMapConverter.class)
    GenericAttributeValue<String> getResultMap();

    @Attribute("fetchType")
    GenericAttributeValue<String> getFetchType();

    @Attribute("columnPrefix")
    @Convert(IdConverter.class)
    GenericAttributeValue<String> getColumnPrefix();

    @Attribute("autoMapping")
    GenericAttributeValue<String> getAutoMapping();

    @Attribute("resultSet")
    @Convert(IdConverter.class)
    GenericAttributeValue<String> getResultSet();

    @Attribute("select")
    @Convert(SelectConverter.class)
    GenericAttributeValue<String> getSelect();

    /**
     * Converted by PropertyPathConverter; getPropertyClass inspects the references on this
     * attribute's XML value.
     */
    @Attribute("property")
    @Convert(PropertyPathConverter.class)
    @Required
    GenericAttributeValue<PsiField> getProperty();

    @Attribute("notNullColumn")
    @Convert(IdConverter.class)
    GenericAttributeValue<String> getNotNullColumn();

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

    @Override
    @Nullable
    default PsiClass getContextClass() {
        // While PropertyPathConverter.state is non-zero, only the declared class is returned and
        // the property's references are not resolved. At zero, a missing declared class falls back
        // to getPropertyClass.
        int state = PropertyPathConverter.state;
        PsiClass javaClass = getJavaClass();
        if (state != 0) {
            return javaClass;
        }
        return Optional.ofNullable(javaClass).orElseGet(this::getPropertyClass);
    }

    @Nullable
    default PsiClass getPropertyClass() {
        XmlAttributeValue attributeValue = getProperty().getXmlAttributeValue();
        // A missing property attribute gives no class.
        if (attributeValue == null) {
            return null;
        }
        PsiReference[] references = attributeValue.getReferences();
        // Only the last reference on the property attribute is used, and only if it is a PathPartReference.
        PsiReference lastReference = references[references.length - 1];
        if (!(lastReference instanceof PathPartReference)) {
            return null;
        }
        // With references [a, b], only b is resolved, against ClassFinderConverter.class. An empty
        // result gives null.
        return ((PathPartReference) lastReference).resolve(ClassFinderConverter.class).getResult().orElse(null);
    }

    /**
     * The javaType value; CollectionElement overrides this to use ofType.
     */
    default PsiClass getJavaClass() {
        return getJavaType().getValue();
    }


}
