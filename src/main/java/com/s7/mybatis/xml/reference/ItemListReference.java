/*
 * Resolves a name inside a text range of an XML element to the elements a NamedElementProvider
 * holds under that name, and builds completion items from every name the provider knows. Both
 * paths draw only on the provider and on the name fixed at construction.
 */
package com.s7.mybatis.xml.reference;

import com.intellij.codeInsight.daemon.EmptyResolveMessageProvider;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementResolveResult;
import com.intellij.psi.ResolveResult;
import com.s7.mybatis.utils.LookupBuilder;
import com.s7.mybatis.xml.reference2.AbstractXmlReference;

import org.jetbrains.annotations.NotNull;

public class ItemListReference
    extends AbstractXmlReference
    implements EmptyResolveMessageProvider {

  private final NamedElementProvider holder;
  private final String name;

  ItemListReference(PsiElement element, TextRange textRange, NamedElementProvider holder, String name) {
    super(element, textRange);
    this.holder = holder;
    this.name = name;
  }

  @Override
  public @NotNull
  ResolveResult[] multiResolve(boolean incompleteCode) {
    // Every element the provider returns for the name becomes a result, so an empty collection
    // leaves the reference unresolved and several elements give a multi-target resolve.
    return holder.getElements(name)
        .stream()
        .map(PsiElementResolveResult::new)
        .toArray(ResolveResult[]::new);
  }

  @Override
  public Object[] collectVariants() {
    // Each name is paired with each of its elements, so a name mapped to two elements yields two
    // lookup items that carry the same key.
    return holder.getNames().stream()
        .flatMap(key -> holder.getElements(key).stream()
            .map(e -> new LookupBuilder(key, e).build()))
        .toArray(Object[]::new);
  }

  public @NotNull String getUnresolvedMessagePattern() {
    return unresolvedPattern;
  }

  // xor-decodes an embedded string with a repeating seven-value mask
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    // The mask is chosen by the index modulo 7, so index 9 takes the case-2 mask because 9 % 7 is
    // 2, and index 14 starts the cycle again. The result is interned.
    for (int i = 0; i < chars.length; i++) {
      int mask;
      switch (i % 7) {
        case 0:
          mask = 3;
          break;
        case 1:
          mask = 6;
          break;
        case 2:
          mask = 67;
          break;
        case 3:
          mask = 93;
          break;
        case 4:
          mask = 47;
          break;
        case 5:
          mask = 60;
          break;
        default:
          mask = 68;
          break;
      }
      chars[i] = (char) (chars[i] ^ mask);
    }
    return new String(chars).intern();
  }

  /**
   * Computed once when the class initializes and shared by every instance as the
   * unresolved-message pattern.
   */
  private static final String unresolvedPattern =
      decode("");
}
