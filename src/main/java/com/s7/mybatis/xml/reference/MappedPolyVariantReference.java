/*
 * Gives an XML element a poly-variant reference whose targets, completion and rename all come from
 * the XmlReference that created it. Resolution runs through the IDE's resolve cache and asks the
 * owner for its matching elements. Completion walks the owner's resolving index and keeps only
 * entries whose class fits the owner's sub-key. The owner's unique resolve target is read once, in
 * the constructor, and is reused when an element is renamed.
 */
package com.s7.mybatis.xml.reference;

import com.intellij.codeInsight.daemon.EmptyResolveMessageProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementResolveResult;
import com.intellij.psi.PsiPolyVariantReference;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.impl.source.resolve.ResolveCache;
import com.intellij.util.IncorrectOperationException;
import com.mybatis.reference.ResolveTarget;
import com.mybatis.reference.ResolvingIndex;
import com.s7.mybatis.xml.reference2.AbstractDomReference;
import com.s7.mybatis.xml.reference2.AbstractXmlReference;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MappedPolyVariantReference
    extends AbstractDomReference<PsiElement>
    implements EmptyResolveMessageProvider, PsiPolyVariantReference {

  private final XmlReference owner;
  private final ResolveTarget target;

  public MappedPolyVariantReference(PsiElement element, XmlReference reference) {
    super(element);
    this.owner = reference;
    this.target = reference.getResolver();
  }

  @Override
  public @Nullable PsiElement resolve() {
    return AbstractXmlReference.resolveUnique(this);
  }

  @Override
  public @NotNull ResolveResult[] multiResolve(boolean incompleteCode) {
    // Results are cached per reference. The resolver lambda ignores its arguments and asks the
    // owner afresh, and the false flag turns off the cache's recursion guard.
    return ResolveCache.getInstance(getElement().getProject()).resolveWithCaching(
        this, (ResolveCache.PolyVariantResolver) (ref, state) -> toResolveResults(), false, incompleteCode);
  }

  private ResolveResult[] toResolveResults() {
    return owner.findElements().stream().map(PsiElementResolveResult::new).toArray(ResolveResult[]::new);
  }

  @Override
  public Object[] collectVariants() {
    ResolvingIndex index = owner.getRegistry();
    // Null keys are dropped before lookup. A key mapped to three targets, two of which fit the
    // sub-key, contributes two variants.
    return index.keys().stream()
        .filter(Objects::nonNull)
        .flatMap(key -> index.resolveAll(key).stream()
            .filter(this::isMatching)
            .map(handle -> ResolveKeys.createVariant(key, handle)))
        .toArray(Object[]::new);
  }

  @Override
  public PsiElement handleElementRename(String newElementName) throws IncorrectOperationException {
    // The stored target adjusts the name only when one was captured. Otherwise the name passes
    // unchanged to the default rename.
    if (target != null) {
      newElementName = target.applyRename(newElementName);
    }
    return super.handleElementRename(newElementName);
  }

  @Override
  public @NotNull String getUnresolvedMessagePattern() {
    return unresolvedPattern;
  }

  private boolean isMatching(ResolveTarget target) {
    // The parameter hides the field of the same name. When the owner has no sub-key, every target
    // matches.
    return XmlReference.isInheritor(target.getPsiClass(), owner.getSubKey());
  }

  // xor-decodes an embedded string with a repeating seven-value mask
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int mask;
      switch (i % 7) {
        case 0:
          mask = 60;
          break;
        case 1:
          mask = 107;
          break;
        case 2:
          mask = 56;
          break;
        case 3:
          mask = 107;
          break;
        case 4:
          mask = 50;
          break;
        case 5:
          mask = 101;
          break;
        default:
          mask = 67;
          break;
      }
      chars[i] = (char) (chars[i] ^ mask);
    }
    return new String(chars).intern();
  }

  private static final String unresolvedPattern =
      decode("");
}
