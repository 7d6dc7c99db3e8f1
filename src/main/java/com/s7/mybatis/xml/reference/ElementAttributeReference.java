/*
 * Links a text value to the id attributes of the environment entries in an environments DOM
 * element, so the value resolves to matching ids and completion offers every id. Resolution and
 * completion both read the same stream of entries.
 */
package com.s7.mybatis.xml.reference;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementResolveResult;
import com.intellij.psi.ResolveResult;
import com.intellij.util.xml.GenericAttributeValue;
import com.s7.mybatis.xml.dom.config.EnvironmentElement;
import com.s7.mybatis.xml.dom.config.EnvironmentsElement;
import com.s7.mybatis.xml.reference2.AbstractXmlReference;

import java.util.stream.Stream;

import org.jetbrains.annotations.NotNull;

public class ElementAttributeReference extends AbstractXmlReference<PsiElement> {

  private final EnvironmentsElement environments;
  private final String value;

  ElementAttributeReference(EnvironmentsElement environments, String value, @NotNull PsiElement element) {
    super(element);
    this.environments = environments;
    this.value = value;
  }

  @Override
  public @NotNull
  ResolveResult[] multiResolve(boolean incompleteCode) {
    // Each environment whose id string equals the stored value contributes its XML attribute
    // value. Several equal ids yield several results, and no match yields an empty array.
    return streamEnvironments()
        .map(EnvironmentElement::getId)
        .filter(attribute -> value.equals(attribute.getStringValue()))
        .map(GenericAttributeValue::getXmlAttributeValue)
        .map(PsiElementResolveResult::new)
        .toArray(ResolveResult[]::new);
  }

  @Override
  public Object[] collectVariants() {
    // Unlike resolution, no filter applies here, so the id of every environment is offered.
    return streamEnvironments()
        .map(EnvironmentElement::getId)
        .map(GenericAttributeValue::getXmlAttributeValue)
        .toArray(Object[]::new);
  }

  private Stream<EnvironmentElement> streamEnvironments() {
    return environments.getEnvironments().stream();
  }
}
