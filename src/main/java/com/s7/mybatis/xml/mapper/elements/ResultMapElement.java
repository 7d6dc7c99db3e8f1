/*
 * Represents a resultMap definition: its target type, autoMapping flag, optional parent via
 * extends, and the constructor, discriminator, id, result, association and collection children. It
 * is also a MapperItem, and it supplies its type as the class that nested mappings resolve
 * against.
 */
package com.s7.mybatis.xml.mapper.elements;

import com.intellij.psi.PsiClass;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.SubTag;
import com.intellij.util.xml.SubTagList;

import com.s7.mybatis.cache.MapperItem;
import com.s7.mybatis.xml.mapper.converter.ResultMapConverter;
import com.s7.mybatis.xml.reference.AbstractConverter;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface ResultMapElement extends IdentifiedElement, MapperItem, TypeContextElement {
    @Attribute("type")
    @Convert(AbstractConverter.class)
    GenericAttributeValue<PsiClass> getType();

    @Attribute("autoMapping")
    GenericAttributeValue<String> getAutoMapping();

    /**
     * extends is converted by ResultMapConverter, the same converter used for resultMap references
     * elsewhere.
     */
    @Attribute("extends")
    @Convert(ResultMapConverter.class)
    GenericAttributeValue<String> getExtends();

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
     * Only the type attribute counts here; no class is inherited through extends.
     */
    @Override
    @Nullable
    default PsiClass getContextClass() {
        return getType().getValue();
    }
}
