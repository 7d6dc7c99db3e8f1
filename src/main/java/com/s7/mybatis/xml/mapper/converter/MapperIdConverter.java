package com.s7.mybatis.xml.mapper.converter;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.util.xml.ConvertContext;
import com.intellij.util.xml.CustomReferenceConverter;
import com.intellij.util.xml.GenericDomValue;
import com.intellij.util.xml.ResolvingConverter;

import com.s7.mybatis.xml.index.ElementType;
import com.s7.mybatis.xml.mapper.elements.Mapper;
import com.s7.mybatis.xml.mapper.reference.MapperClassReferenceSet;
import com.s7.mybatis.xml.reference.ReferenceScopeProvider;

import java.util.Collection;
import java.util.Collections;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * A string naming an element by its id: a plain id names one of the enclosing mapper, a
 * namespace-prefixed one an element of that mapper. The reference leads to that element's id attribute.
 */
public abstract class MapperIdConverter extends ResolvingConverter.StringConverter implements CustomReferenceConverter<String> {

    /**
     * The kind of the elements this converter can name.
     */
    protected abstract ElementType elementType();

    /** The ids are offered by the references. */
    @NotNull
    @Override
    public Collection<String> getVariants(ConvertContext context) {
        return Collections.emptyList();
    }

    @NotNull
    @Override
    public PsiReference[] createReferences(GenericDomValue<String> value, PsiElement element, ConvertContext context) {
        String id = value.getStringValue();
        if (id == null) {
            return PsiReference.EMPTY_ARRAY;
        }
        Mapper mapper = value.getParentOfType(Mapper.class, false);
        String namespace = mapper == null ? null : mapper.getNamespace().getStringValue();
        return new MapperClassReferenceSet(id, element, new ReferenceScopeProvider(), () -> Objects.toString(namespace, "")) {
            @Override
            protected ElementType getElementType() {
                return elementType();
            }
        }.getReferences();
    }
}
