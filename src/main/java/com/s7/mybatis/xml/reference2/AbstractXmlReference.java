package com.s7.mybatis.xml.reference2;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiPolyVariantReference;
import com.intellij.psi.ResolveResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * An abstract reference that resolves only when exactly one target is found.
 * @param <T> type of the element holding the reference
 */
public abstract class AbstractXmlReference<T extends PsiElement> extends AbstractDomReference<T>
    implements MultiResolveReference {

  public AbstractXmlReference(@NotNull final T element) {
    super(element);
  }

  public AbstractXmlReference(final T element, final TextRange range) {
    super(element, range);
  }

  /**
   * Resolves only when exactly one target is found. Subclasses cannot override this; they supply
   * candidates through multiResolve.
   */
  @Nullable
  @Override
  public final PsiElement resolve() {
    return resolveUnique(this);
  }

  /**
   * @param polyVariantReference the PsiPolyVariantReference to resolve
   * @return the result of the reference if the reference resolves to one element only,
   *         or null if the reference does not resolve or resolves to multiple elements.
   *         To allow resolve to multiple elements use {@link PsiPolyVariantReference#multiResolve(boolean)} directly.
   */
  @Nullable
  public static PsiElement resolveUnique(PsiPolyVariantReference polyVariantReference) {
    // Passing false asks for results for complete code only. Zero or several results both give
    // null.
    ResolveResult[] resolveResults = polyVariantReference.multiResolve(false);
    return resolveResults.length == 1 ? resolveResults[0].getElement() : null;
  }

  /**
   * Uses MultiResolveReference's default rather than the inherited implementation, and is final so subclasses
   * keep that behaviour.
   */
  @Override
  public final boolean isReferenceTo(final PsiElement element) {
    return MultiResolveReference.super.isReferenceTo(element);
  }

}
