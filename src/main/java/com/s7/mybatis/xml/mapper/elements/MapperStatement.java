/*
 * Base DOM view of a mapper statement, whose id attribute converts to the list of Java methods it
 * is bound to. The default helpers expose that list as a MapperItem's name and elements and test
 * whether a given method is among them.
 */
package com.s7.mybatis.xml.mapper.elements;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.impl.PsiClassImplUtil;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.NameValue;

import com.s7.mybatis.cache.MapperItem;
import com.s7.mybatis.xml.mapper.reference.MethodListConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import org.jetbrains.annotations.NotNull;

public interface MapperStatement extends MapperDomElement, MapperItem {

    @Attribute("id")
    @Convert(MethodListConverter.class)
    @NameValue
    @NotNull
    GenericAttributeValue<List<PsiMethod>> getId();

    void setValue(String value);

    @Override
    @NotNull
    default String getItemName() {
        // A missing id becomes "" so the @NotNull contract holds.
        String stringValue = getId().getStringValue();
        if (stringValue == null) {
            return "";
        }
        return stringValue;
    }

    @Override
    default List<PsiElement> getItemElements() {
        // Copies the methods into a List<PsiElement>, because a List<PsiMethod> cannot be returned
        // as that type directly.
        return new ArrayList<>(getMethods());
    }

    @NotNull
    default List<PsiMethod> getMethods() {
        // A null id value becomes an empty list rather than null.
        return Optional.ofNullable(getId().getValue())
                .orElseGet(Collections::emptyList);
    }

    /**
     * Compares with PsiClassImplUtil.isMethodEquivalentTo rather than equals. The result is false
     * when the id resolves to no methods.
     */
    default boolean containsMethod(@NotNull final PsiMethod method) {
        return getMethods()
                .stream()
                .anyMatch(m -> PsiClassImplUtil.isMethodEquivalentTo(m, method));
    }
}
