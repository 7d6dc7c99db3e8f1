/*
 * Resolves a dotted property path to the field its last step names. findField walks the path from
 * the class it is given. createReferences makes one reference per step through
 * PathReferenceSplitter, offering the properties of the type class found for the DOM value.
 */
package com.s7.mybatis.xml.mapper.elements;

import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiField;
import com.intellij.psi.PsiReference;
import com.intellij.util.xml.ConvertContext;
import com.intellij.util.xml.CustomReferenceConverter;
import com.intellij.util.xml.GenericDomValue;

import com.s7.mybatis.completion2.ProviderFactory;
import com.s7.mybatis.lang.reference.PathReferenceSplitter;

import com.s7.mybatis.xml.mapper.converter.ClassFinderConverter;
import com.s7.mybatis.xml.mapper.converter.PropertyFieldConverter;

import org.jetbrains.annotations.NotNull;

/**
 * A dotted property path; each step names a field of the class of the step before.
 */
public class PropertyPathConverter extends PropertyFieldConverter implements CustomReferenceConverter<PsiField> {
    public static int state;

    @Override
    protected PsiField findField(@NotNull PsiClass psiClass, @NotNull String path) {
        PsiClass current = psiClass;
        PsiField field = null;
        // The -1 limit keeps empty steps, so "address." ends on an empty name, finds no field and
        // gives null instead of the address field.
        for (String name : path.split("\\.", -1)) {
            // A step after a field whose type gives no class ends the walk with null.
            if (current == null) {
                return null;
            }
            // The true flag makes the search include inherited fields.
            field = current.findFieldByName(name, true);
            current = field == null ? null : ClassFinderConverter.classOf(field.getType());
        }
        return field;
    }

    /** One reference per step, each among the properties of the class the step before gives. */
    @NotNull
    @Override
    public PsiReference[] createReferences(GenericDomValue<PsiField> value, PsiElement element, ConvertContext context) {
        return new PathReferenceSplitter(element, value.getStringValue(),
                () -> ProviderFactory.forClass(TypeContextElement.findTypeClass(value).orElse(null))).split();
    }
}
