/*
 * Resolves a parameter name to constructor parameters of a class and offers those parameters as
 * completions. Resolution and variants both draw on getConstructorParameters, which gathers the
 * parameters of every constructor among the methods from PsiClassImplUtil.getAllMethods. It yields
 * nothing when the class is null. resolve narrows multiResolve through
 * AbstractXmlReference.resolveUnique.
 */
package com.s7.mybatis.xml.mapper.reference;

import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementResolveResult;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.PsiParameter;
import com.intellij.psi.PsiPolyVariantReference;
import com.intellij.psi.PsiReferenceBase;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.impl.PsiClassImplUtil;
import com.s7.mybatis.utils.LookupBuilder;
import com.s7.mybatis.utils.PsiFilters;
import com.s7.mybatis.xml.reference2.AbstractXmlReference;
import com.s7.mybatis.xml.reference2.XmlSoftReference;

import java.util.Arrays;
import java.util.Optional;
import java.util.stream.Stream;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ParameterReference extends PsiReferenceBase<PsiElement> implements PsiPolyVariantReference, XmlSoftReference {

  @Nullable
  private final PsiClass psiClass;
  private final String parameterName;

  public ParameterReference(PsiElement element, @Nullable PsiClass psiClass, @Nullable String parameterName) {
    super(element);

    this.psiClass = psiClass;
    this.parameterName = parameterName;
  }

  @Override
  @Nullable
  public PsiElement resolve() {
    // Delegates to AbstractXmlReference.resolveUnique with this reference instead of
    // PsiReferenceBase's own resolution.
    return AbstractXmlReference.resolveUnique(this);
  }

  @Override
  public boolean isSoft() {
    // Without this override, the isSoft inherited from PsiReferenceBase would win over the
    // interface default, so the XmlSoftReference behaviour is selected explicitly.
    return XmlSoftReference.super.isSoft();
  }

  @NotNull
  @Override
  public ResolveResult[] multiResolve(boolean incompleteCode) {
    // Matches by exact name across all constructors; if two constructors each take a parameter
    // named id, both resolve, and a null name resolves nothing.
    return Optional
        .ofNullable(parameterName)
        .map(name -> getConstructorParameters()
            .filter(psiParameter -> name.equals(psiParameter.getName()))
            .map(PsiElementResolveResult::new)
            .toArray(ResolveResult[]::new))
        .orElse(ResolveResult.EMPTY_ARRAY);
  }

  @NotNull
  @Override
  public Object[] getVariants() {
    return getConstructorParameters()
        .filter(PsiFilters.asPredicate(PsiNamedElement::getName))
        .map(psiParameter -> new LookupBuilder(psiParameter.getName(), psiParameter).build())
        .toArray();
  }

  private Stream<PsiParameter> getConstructorParameters() {
    // getAllMethods is filtered down to constructors, and their parameter lists are flattened into
    // one stream in method order.
    return Optional.ofNullable(psiClass)
        .map(clazz -> Arrays.stream(PsiClassImplUtil.getAllMethods(clazz))
        .filter(PsiMethod::isConstructor)
            .flatMap(method -> Arrays.stream(method.getParameterList().getParameters())))
        .orElse(Stream.empty());
  }

}
