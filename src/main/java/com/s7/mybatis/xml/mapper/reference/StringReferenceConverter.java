/*
 * Treats a DOM string value as a path and splits it into references through PathReferenceSplitter.
 * The references are scoped by an XmlScopeProvider built from the invocation element. The
 * converter itself returns no completion variants, so any suggestions can only come from those
 * references.
 */
package com.s7.mybatis.xml.mapper.reference;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.util.xml.ConvertContext;
import com.intellij.util.xml.CustomReferenceConverter;
import com.intellij.util.xml.GenericDomValue;
import com.intellij.util.xml.ResolvingConverter;
import com.s7.mybatis.lang.reference.PathReferenceSplitter;
import com.s7.mybatis.lang.xml.XmlScopeProvider;

import java.util.Collection;
import java.util.Collections;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * String converter that supplies references for the value instead of completion variants.
 */
public class StringReferenceConverter extends ResolvingConverter.StringConverter implements CustomReferenceConverter<String> {

  @NotNull
  @Override
  public Collection<? extends String> getVariants(ConvertContext context) {
    // An empty variant list keeps the converter from suggesting values of its own.
    return Collections.emptyList();
  }

  @NotNull
  @Override
  public PsiReference[] createReferences(GenericDomValue<String> genericDomValue,
      PsiElement element,
      ConvertContext context) {
    // Without a reference XML element there is nothing to attach references to, so none are
    // created.
    if (Objects.isNull(context.getReferenceXmlElement())) {
      return PsiReference.EMPTY_ARRAY;
    }

    // The scope is built around the invocation element, while the references attach to the
    // reference XML element.
    XmlScopeProvider scopeProvider =
        new XmlScopeProvider(false, true, context.getInvocationElement());
    return new PathReferenceSplitter(context.getReferenceXmlElement(), genericDomValue.getStringValue(), scopeProvider)
        .split();
  }

}
