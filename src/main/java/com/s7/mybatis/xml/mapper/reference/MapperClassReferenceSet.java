/*
 * Splits a class-name string into Java class references, each segment being a MapperClassReference
 * that can query indexed data. A subclass chooses an ElementType, which keys lookups of ids and
 * elements by namespace through Caches. A null type makes every such lookup empty or false. The
 * default namespace comes from the NamespaceSource given at construction.
 */
package com.s7.mybatis.xml.mapper.reference;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.ElementManipulators;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.JavaClassReference;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.JavaClassReferenceSet;
import com.mybatis.reference.RunGuard;
import com.s7.mybatis.cache.Caches;
import com.s7.mybatis.xml.index.ElementType;
import com.s7.mybatis.xml.reference.ReferenceScopeProvider;

import java.util.Collection;
import java.util.Collections;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public abstract class MapperClassReferenceSet extends JavaClassReferenceSet {

  private final NamespaceSource namespaceSource;

  /**
   * The start offset comes from the element manipulator, so segment ranges begin where the
   * element's value text begins.
   */
  protected MapperClassReferenceSet(@NotNull String value, @NotNull PsiElement element,
      ReferenceScopeProvider scopeProvider,
      NamespaceSource namespaceSource) {
    super(value, element, ElementManipulators.getOffsetInElement(element), false, scopeProvider);
    this.namespaceSource = namespaceSource;
  }

  protected MapperClassReferenceSet(@NotNull String value, @NotNull PsiElement element, int offset,
      ReferenceScopeProvider scopeProvider,
      NamespaceSource namespaceSource) {
    super(value, element, offset, false, scopeProvider);
    this.namespaceSource = namespaceSource;
  }

  @Override
  @NotNull
  public PsiReference[] getReferences() {
    // The parent's splitting runs through RunGuard, with the empty array as its fallback value.
    return RunGuard.getInstance()
        .getOrSupply(PsiReference.EMPTY_ARRAY, super::getReferences);
  }

  @NotNull
  @Override
  protected JavaClassReference createReference(int index, @NotNull String subreferenceText,
      @NotNull TextRange range,
      boolean staticImport) {
    // Every segment of the value becomes a MapperClassReference holding this set, its range, index
    // and text; the staticImport flag is not used.
    return new MapperClassReference(this, range, index, subreferenceText);
  }

  /**
   * Returns the element type used to look up classes; {@code null} disables the lookup.
   */
  protected abstract ElementType getElementType();

  boolean hasElementType() {
    return getElementType() != null;
  }

  @NotNull
  Collection<PsiElement> findElements(String id, String namespace) {
    // A null element type returns an empty list without consulting the cache.
    return Objects.isNull(getElementType()) ?
        Collections.emptyList() :
        Caches.findElements(getProject(), id, getElementType(), namespace);
  }

  boolean hasElements(String namespace) {
    // Short-circuits to false when there is no element type, so Caches is not queried.
    return Objects.nonNull(getElementType()) && Caches.hasElements(getProject(), namespace, getElementType());
  }

  Collection<String> getIds(String namespace) {
    return Objects.isNull(getElementType()) ?
        Collections.emptyList() :
        Caches.findIds(getProject(), namespace, getElementType());
  }

  /**
   * Namespace used when the value names none itself.
   */
  String getDefaultNamespace() {
    return namespaceSource.getName();
  }

  /**
   * Checks the name against the same project-wide set that getAllNames returns from Caches.
   */
  boolean containsName(@NotNull String name) {
    return getAllNames().contains(name);
  }

  Collection<String> getAllNames() {
    return Caches.getNames(getProject());
  }

  private Project getProject() {
    return getElement().getProject();
  }

}
