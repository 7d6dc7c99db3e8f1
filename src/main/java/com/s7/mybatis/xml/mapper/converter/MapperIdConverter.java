package com.s7.mybatis.xml.mapper.converter;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceBase;
import com.intellij.util.xml.ConvertContext;
import com.intellij.util.xml.CustomReferenceConverter;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.GenericDomValue;
import com.intellij.util.xml.ResolvingConverter;

import com.s7.mybatis.xml.mapper.elements.Mapper;

import java.util.Collection;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.jetbrains.annotations.NotNull;

/**
 * A string naming an element of the enclosing mapper by its id, plain or prefixed with the
 * mapper's namespace. The reference leads to that element's id attribute.
 */
public abstract class MapperIdConverter extends ResolvingConverter.StringConverter implements CustomReferenceConverter<String> {

    /**
     * The id attributes of the elements this converter can name.
     */
    protected abstract Stream<? extends GenericAttributeValue<?>> idsOf(@NotNull Mapper mapper);

    private Stream<? extends GenericAttributeValue<?>> ids(DomElement element) {
        Mapper mapper = element.getParentOfType(Mapper.class, false);
        return mapper == null ? Stream.empty() : idsOf(mapper);
    }

    @NotNull
    @Override
    public Collection<String> getVariants(ConvertContext context) {
        return ids(context.getInvocationElement())
                .map(GenericAttributeValue::getStringValue)
                .filter(id -> id != null && !id.isEmpty())
                .collect(Collectors.toList());
    }

    @NotNull
    @Override
    public PsiReference[] createReferences(GenericDomValue<String> value, PsiElement element, ConvertContext context) {
        String id = value.getStringValue();
        if (id == null) {
            return PsiReference.EMPTY_ARRAY;
        }
        return new PsiReference[]{new PsiReferenceBase<PsiElement>(element) {
            @Override
            public PsiElement resolve() {
                Mapper mapper = value.getParentOfType(Mapper.class, false);
                String namespace = mapper == null ? null : mapper.getNamespace().getStringValue();
                String local = namespace != null && id.startsWith(namespace + ".") ? id.substring(namespace.length() + 1) : id;
                return ids(value)
                        .filter(e -> local.equals(e.getStringValue()))
                        .findFirst()
                        .map(e -> (PsiElement) e.getXmlAttributeValue())
                        .orElse(null);
            }

            @NotNull
            @Override
            public Object[] getVariants() {
                return MapperIdConverter.this.getVariants(context).toArray();
            }
        }};
    }
}
