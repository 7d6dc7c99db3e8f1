/*
 * Turns a class attribute into a PsiClass and back to its qualified name. fromString tries the
 * text as a class name first, and only then as an alias through the resolver that CandidateLookup
 * gives for the XML element. createReferences hands the text, the optional required superclass and
 * the context to ScopedXmlReference.
 */
package com.s7.mybatis.xml.reference;

import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.util.xml.ConvertContext;
import com.intellij.util.xml.Converter;
import com.intellij.util.xml.CustomReferenceConverter;
import com.intellij.util.xml.GenericDomValue;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.mybatis.reference.CandidateLookup;
import com.s7.mybatis.utils.PsiClassLocator;

/** A class name or a type alias, optionally of a required superclass (null: any class). */
public class AbstractConverter extends Converter<PsiClass> implements CustomReferenceConverter<PsiClass> {

  private final String requiredSuperClass;

  /**
   * Used where no superclass is required; getRequiredSuperClass then gives null.
   */
  public AbstractConverter() {
    this(null);
  }

  public AbstractConverter(String requiredSuperClass) {
    this.requiredSuperClass = requiredSuperClass;
  }

  public String getRequiredSuperClass() {
    return requiredSuperClass;
  }

  @Nullable
  @Override
  public PsiClass fromString(@Nullable String s, ConvertContext context) {
    PsiElement element = context.getReferenceXmlElement();
    // Without the XML element there is no project to search, so nothing resolves.
    if (s == null || element == null) {
      return null;
    }
    PsiClass psiClass = PsiClassLocator.findClass(element.getProject(), s);
    // An alias is tried only when no class has that name.
    return psiClass != null ? psiClass : CandidateLookup.resolverOf(element).resolveClass(s);
  }

  @Nullable
  @Override
  public String toString(@Nullable PsiClass psiClass, ConvertContext context) {
    return psiClass == null ? null : psiClass.getQualifiedName();
  }

  @NotNull
  @Override
  public PsiReference[] createReferences(GenericDomValue<PsiClass> value, PsiElement element, ConvertContext context) {
    return new ScopedXmlReference(this, value.getStringValue(), requiredSuperClass, element, context).getReferences();
  }
}
