/*
 * A reference base for XML values. Subclasses supply completion through collectVariants, which
 * getVariants returns unchanged, and they resolve as PsiReferenceBase requires. The range
 * constructor covers part of the element's text.
 */
package com.s7.mybatis.xml.reference2;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReferenceBase;

import org.jetbrains.annotations.NotNull;

/** A reference whose completion variants come from collectVariants(). */
public abstract class AbstractDomReference<T extends PsiElement> extends PsiReferenceBase<T> {

  public AbstractDomReference(@NotNull T element) {
    super(element);
  }

  public AbstractDomReference(T element, TextRange range) {
    super(element, range);
  }

  public abstract Object[] collectVariants();

  @NotNull
  @Override
  public Object[] getVariants() {
    return collectVariants();
  }
}
