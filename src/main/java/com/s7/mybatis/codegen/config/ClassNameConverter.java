/*
 * DOM converter that keeps the value text unchanged in both directions, so no non-null text is
 * rejected. It attaches Java class references over the element, made by a new
 * JavaClassReferenceProvider with default options. Completion and navigation then treat the text
 * as a class name.
 */
package com.s7.mybatis.codegen.config;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.JavaClassReferenceProvider;
import com.intellij.util.xml.ConvertContext;
import com.intellij.util.xml.Converter;
import com.intellij.util.xml.CustomReferenceConverter;
import com.intellij.util.xml.GenericDomValue;

/**
 * Keeps a class name as text and refers to the class it names.
 */
public class ClassNameConverter extends Converter<String> implements CustomReferenceConverter<String> {
    @Override
    public String fromString(String s, ConvertContext context) {
        return s;
    }

    @Override
    public String toString(String s, ConvertContext context) {
        return s;
    }

    @Override
    public PsiReference[] createReferences(GenericDomValue<String> value, PsiElement element, ConvertContext context) {
        return new JavaClassReferenceProvider().getReferencesByElement(element);
    }
}
