package com.s7.mybatis.java.reference;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.psi.PsiElement;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

/** Gives the property names under which mapper XML may name an element, so searches look for those words. */
public interface ElementSearchContributor {
    ExtensionPointName<ElementSearchContributor> EP_NAME = ExtensionPointName.create("com.s7.mybatis.elementSearchContributor");

    boolean isMethod(PsiElement element);

    @NotNull
    Collection<String> getPropertyNames(PsiElement element);
}
