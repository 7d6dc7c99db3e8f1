/*
 * Converts a value into the matching methods of the enclosing Mapper and, for editor references,
 * builds a MethodReference against that mapper's namespace. Both paths look for the nearest
 * Mapper, with the element itself included. Both fall back to an empty result when there is none.
 * Converting back to text is not supported and yields null.
 */
package com.s7.mybatis.xml.mapper.reference;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiReference;
import com.intellij.util.xml.ConvertContext;
import com.intellij.util.xml.Converter;
import com.intellij.util.xml.CustomReferenceConverter;
import com.intellij.util.xml.GenericDomValue;
import com.s7.mybatis.xml.mapper.elements.Mapper;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Converts a value into the matching methods of the enclosing mapper.
 */
public class MethodListConverter extends Converter<List<PsiMethod>> implements CustomReferenceConverter {

  @Nullable
  @Override
  public List<PsiMethod> fromString(@Nullable String s, ConvertContext context) {
    // The raw value, null included, goes to findMethods unchanged, and the resulting stream is
    // collected into a list.
    return Optional
        .ofNullable(context.getInvocationElement().getParentOfType(Mapper.class, false))
        .map(mapper -> mapper.findMethods(s)
            .collect(Collectors.toList()))
        .orElse(Collections.emptyList());
  }

  @Nullable
  @Override
  public String toString(@Nullable List<PsiMethod> t, ConvertContext context) {
    return null;
  }

  @NotNull
  @Override
  public PsiReference[] createReferences(GenericDomValue genericDomValue,
      PsiElement element,
      ConvertContext context) {
    return Optional
        .ofNullable(genericDomValue.getParentOfType(Mapper.class, false))
        .map(mapper ->
            new PsiReference[]{new MethodReference(element, mapper.getNamespace().getValue(), genericDomValue.getStringValue())})
        .orElse(PsiReference.EMPTY_ARRAY);
  }

}
