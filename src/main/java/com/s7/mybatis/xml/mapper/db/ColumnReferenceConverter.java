/*
 * Turns a column attribute into a single ColumnReference, using a pluggable function to find the
 * Java class that the surrounding DOM element maps to. It offers no completion variants of its
 * own.
 */
package com.s7.mybatis.xml.mapper.db;

import com.intellij.database.psi.DbColumn;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.util.xml.ConvertContext;
import com.intellij.util.xml.CustomReferenceConverter;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.GenericDomValue;
import com.intellij.util.xml.ResolvingConverter;

import java.util.Collection;
import java.util.Collections;
import java.util.Optional;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;

public class ColumnReferenceConverter extends ResolvingConverter.StringConverter implements CustomReferenceConverter<DbColumn> {

    /**
     * Maps the DOM value being converted to its related class, or to empty when none is found.
     */
    private final Function<DomElement, Optional<PsiClass>> classFinder;

    ColumnReferenceConverter(final Function<DomElement, Optional<PsiClass>> classFinder) {
        this.classFinder = classFinder;
    }

    @NotNull
    @Override
    public Collection<? extends String> getVariants(ConvertContext context) {
        return Collections.emptyList();
    }

    @NotNull
    @Override
    public PsiReference[] createReferences(
            final GenericDomValue<DbColumn> genericDomValue, final PsiElement psiElement, ConvertContext context) {
        // An empty result becomes null, so the reference is still created, only without a class.
        // The raw attribute text is passed along unchanged.
        final PsiClass pc = classFinder.apply(genericDomValue).orElse(null);
        return new PsiReference[] { new ColumnReference(
                psiElement,
                pc,
                genericDomValue.getStringValue()) };
    }
}
