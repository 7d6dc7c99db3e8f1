/*
 * Maps a mapper's namespace text to the Java class with that qualified name and back, and builds
 * the editor references for the text. fromString looks the name up across all project and library
 * classes. toString writes back the class's qualified name, so a class found by its full name
 * round-trips unchanged. createReferences splits the text into class-name segments through an
 * anonymous MapperClassReferenceSet whose getElementType gives null.
 */
package com.s7.mybatis.xml.mapper.elements;

import com.intellij.openapi.project.Project;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.util.xml.ConvertContext;
import com.intellij.util.xml.Converter;
import com.intellij.util.xml.CustomReferenceConverter;
import com.intellij.util.xml.GenericDomValue;

import com.s7.mybatis.xml.index.ElementType;
import com.s7.mybatis.xml.mapper.reference.MapperClassReferenceSet;
import com.s7.mybatis.xml.reference.ReferenceScopeProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The namespace of a mapper: the qualified name of its mapper interface.
 */
public class NamespaceConverter extends Converter<PsiClass> implements CustomReferenceConverter<PsiClass> {

    @Nullable
    @Override
    public PsiClass fromString(@Nullable String s, ConvertContext context) {
        // A missing attribute value gives no class instead of a lookup of null.
        if (s == null) {
            return null;
        }
        Project project = context.getProject();
        // allScope includes libraries, so a namespace naming a library interface resolves too.
        return JavaPsiFacade.getInstance(project).findClass(s, GlobalSearchScope.allScope(project));
    }

    @Nullable
    @Override
    public String toString(@Nullable PsiClass psiClass, ConvertContext context) {
        return psiClass == null ? null : psiClass.getQualifiedName();
    }

    @NotNull
    @Override
    public PsiReference[] createReferences(GenericDomValue<PsiClass> value, PsiElement element, ConvertContext context) {
        String s = value.getStringValue();
        // With no text there is nothing to split, so no references are made.
        if (s == null) {
            return PsiReference.EMPTY_ARRAY;
        }
        // Plain class references: a namespace is looked up by no mapper element type.
        return new MapperClassReferenceSet(s, element, new ReferenceScopeProvider(), () -> "namespace") {
            @Override
            protected ElementType getElementType() {
                return null;
            }
        }.getReferences();
    }
}
