/*
 * String converter for a constructor-argument name. It offers no completion variants itself and
 * instead attaches one ParameterReference built from the enclosing type class and the written
 * name.
 */
package com.s7.mybatis.xml.mapper.converter;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.util.xml.ConvertContext;
import com.intellij.util.xml.CustomReferenceConverter;
import com.intellij.util.xml.GenericDomValue;
import com.intellij.util.xml.ResolvingConverter;

import com.s7.mybatis.xml.mapper.elements.TypeContextElement;
import com.s7.mybatis.xml.mapper.reference.ParameterReference;

import java.util.Collection;
import java.util.Collections;

import org.jetbrains.annotations.NotNull;

/**
 * The name of a constructor argument: a parameter of a constructor of the result class.
 */
public class ColumnNameConverter extends ResolvingConverter.StringConverter implements CustomReferenceConverter<String> {

    @NotNull
    @Override
    public Collection<? extends String> getVariants(ConvertContext context) {
        // Variants are left to the ParameterReference; the converter lists none.
        return Collections.emptyList();
    }

    @NotNull
    @Override
    public PsiReference[] createReferences(GenericDomValue<String> value, PsiElement element, ConvertContext context) {
        // When no type class is found the reference gets null as its class, and the name is null
        // when the attribute has no value.
        return new PsiReference[]{new ParameterReference(element,
                TypeContextElement.findTypeClass(value).orElse(null), value.getStringValue())};
    }
}
