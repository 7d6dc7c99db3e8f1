/*
 * Resolves a property string to a PsiField of a class found from the invocation element. The
 * finder defaults to the enclosing type context, and subclasses may pass another. fromString and
 * getVariants both start from that class, and toString turns a field back into its name.
 */
package com.s7.mybatis.xml.mapper.converter;

import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiField;
import com.intellij.util.xml.ConvertContext;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.ResolvingConverter;

import com.s7.mybatis.xml.mapper.elements.TypeContextElement;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Optional;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A property naming a field of the context class, by default the class of the enclosing type
 * context.
 */
public class PropertyFieldConverter extends ResolvingConverter<PsiField> {

    /**
     * Maps the DOM element being converted to the class to search; an empty Optional means there
     * is no class.
     */
    private final Function<DomElement, Optional<PsiClass>> classFinder;

    public PropertyFieldConverter() {
        this(TypeContextElement::findTypeClass);
    }

    protected PropertyFieldConverter(Function<DomElement, Optional<PsiClass>> classFinder) {
        this.classFinder = classFinder;
    }

    @Nullable
    protected PsiField findField(@NotNull PsiClass psiClass, @NotNull String name) {
        // The true flag also searches superclasses; subclasses may override the lookup.
        return psiClass.findFieldByName(name, true);
    }

    @Nullable
    @Override
    public PsiField fromString(@Nullable String s, ConvertContext context) {
        // A null string, a missing class or no matching field all yield null. Example: "name" on a
        // class whose superclass declares name resolves to that inherited field.
        return s == null ? null
                : classFinder.apply(context.getInvocationElement()).map(c -> findField(c, s)).orElse(null);
    }

    @Nullable
    @Override
    public String toString(@Nullable PsiField field, ConvertContext context) {
        return field == null ? null : field.getName();
    }

    @NotNull
    @Override
    public Collection<? extends PsiField> getVariants(ConvertContext context) {
        // getAllFields includes inherited fields, so completion lists them as well; with no class
        // the list is empty.
        return classFinder.apply(context.getInvocationElement())
                .map(c -> Arrays.asList(c.getAllFields()))
                .orElse(Collections.emptyList());
    }
}
