/*
 * Converts an attribute's text without change and attaches to its value element a reference into
 * the environments of the enclosing config element. A reference is made only when both the value
 * element and an enclosing config exist; otherwise none is returned.
 */
package com.s7.mybatis.xml.reference;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.xml.XmlElement;
import com.intellij.util.xml.ConvertContext;
import com.intellij.util.xml.Converter;
import com.intellij.util.xml.CustomReferenceConverter;
import com.intellij.util.xml.DomUtil;
import com.intellij.util.xml.GenericDomValue;
import com.s7.mybatis.xml.dom.config.EnvironmentsElement;
import com.s7.mybatis.xml.dom.config.MybatisConfig;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ReferenceConverter extends Converter<String> implements CustomReferenceConverter<String> {

  @NotNull
  public PsiReference[] createReferences(GenericDomValue<String> genericDomValue, PsiElement element, ConvertContext context) {
    XmlElement nameElement = DomUtil.getValueElement(genericDomValue);
    if (nameElement == null) {
      return PsiReference.EMPTY_ARRAY;
    }
    // The false flag lets the invocation element itself count as the config when it is one.
    MybatisConfig config = context.getInvocationElement().getParentOfType(MybatisConfig.class, false);
    if (config == null) {
      return PsiReference.EMPTY_ARRAY;
    }
    EnvironmentsElement environments = config.getEnvironments();
    String value = genericDomValue.getStringValue();
    return new PsiReference[]{new ElementAttributeReference(environments, value, nameElement)};
  }

  @Nullable
  @Override
  public String fromString(@Nullable String s, ConvertContext context) {
    // Strings pass through unchanged in both directions, null included.
    return s;
  }

  @Nullable
  @Override
  public String toString(@Nullable String s, ConvertContext context) {
    return s;
  }
}
