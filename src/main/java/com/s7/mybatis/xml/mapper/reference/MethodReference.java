/*
 * Resolves a method name against methods collected from a containing class and offers those
 * methods as completion variants. multiResolve runs under RunGuard and through ResolveCache, which
 * calls resolveMethods. Resolution and variants both draw on getMethods, which uses
 * MethodCollector and yields nothing when the class is null.
 */
package com.s7.mybatis.xml.mapper.reference;

import com.intellij.codeInsight.daemon.EmptyResolveMessageProvider;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementResolveResult;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.impl.source.resolve.ResolveCache;
import com.mybatis.reference.RunGuard;
import com.s7.mybatis.method.DbReferenceProvider;
import com.s7.mybatis.lang.completion.MethodCollector;
import com.s7.mybatis.xml.reference2.AbstractXmlReference;

import java.util.Optional;
import java.util.stream.Stream;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Reference to a method of a class, resolved by the method name.
 */
public class MethodReference extends AbstractXmlReference<PsiElement> implements EmptyResolveMessageProvider,
    DbReferenceProvider {

  @Nullable
  private final PsiClass containingClass;
  @Nullable
  private final String methodName;

  public MethodReference(@NotNull PsiElement element, @Nullable PsiClass containingClass,
      @Nullable String methodName) {
    super(element);

    this.containingClass = containingClass;
    this.methodName = methodName;
  }

  @NotNull
  @Override
  public ResolveResult[] multiResolve(boolean incompleteCode) {
    // ResolveCache caches results per reference; the incompleteCode argument is not forwarded,
    // because false is passed in its place.
    return RunGuard.getInstance()
        .getOrSupply(ResolveResult.EMPTY_ARRAY, () ->
            ResolveCache.getInstance(getElement().getProject())
                .resolveWithCaching(this, (ref, incomplete) -> resolveMethods(), false, false));
  }

  private ResolveResult[] resolveMethods() {
    // Only exact, case-sensitive name matches count, and all overloads match, so two overloads
    // named select give two results.
    return Optional.ofNullable(methodName)
        .map(name -> getMethods()
            .filter(method -> method.getName().equals(methodName))
            .map(PsiElementResolveResult::new)
            .toArray(ResolveResult[]::new))
        .orElse(ResolveResult.EMPTY_ARRAY);
  }

  @Override
  public Object[] collectVariants() {
    // Each collected method is turned into a lookup by MethodLookupFactory.
    return getMethods()
        .map(MethodLookupFactory::create)
        .toArray();
  }

  /**
   * Passed to MethodCollector.forClass; subclasses can override it to change how methods are
   * collected.
   */
  protected boolean isSoftReference() {
    return false;
  }

  @NotNull
  private Stream<PsiMethod> getMethods() {
    return Optional.ofNullable(containingClass)
        .map(clazz -> MethodCollector.forClass(containingClass, isSoftReference()).stream())
        .orElse(Stream.empty());
  }

  @NotNull
  @Override
  public String getUnresolvedMessagePattern() {
    return "";
  }

}
