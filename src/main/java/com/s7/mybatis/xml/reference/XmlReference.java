/*
 * Builds the references for a class-name XML value. The base provider's Java class references are
 * kept, joined or replaced by a reference that resolves the key through a resolving index.
 * Construction fixes the key, an optional sub-key that candidate classes must inherit from, and
 * the element. getReferences hands collectReferences to RunGuard, with an empty array as the other
 * possible result. collectReferences weighs whether the single class reference fails to resolve
 * and whether the index has candidates for the key. The created MappedPolyVariantReference reads
 * the sub-key, the elements and the registry back from this object.
 */
package com.s7.mybatis.xml.reference;

import com.intellij.codeInsight.daemon.impl.analysis.XmlHighlightVisitor;
import com.intellij.lang.annotation.HighlightSeverity;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.util.InheritanceUtil;
import com.intellij.util.ArrayUtil;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.highlighting.DomElementAnnotationHolder;
import com.mybatis.reference.CandidateLookup;
import com.mybatis.reference.ResolveTarget;
import com.mybatis.reference.ResolvingIndex;
import com.mybatis.reference.RunGuard;

import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class XmlReference extends ReferenceScopeProvider {

  protected final String key;
  private final String subKey;

  private final PsiElement element;

  public static void checkInheritor(
      DomElement element,
      @NotNull DomElementAnnotationHolder holder,
      @Nullable PsiClass psiClass,
      String className) {
    // The error text is the shared pattern formatted with the expected class name.
    if (!isInheritor(psiClass, className)) {
      holder.createProblem(element, HighlightSeverity.ERROR, String.format(errorMessagePattern, className));
    }
  }

  static boolean isPresent(String key) {
    return key == null || key.contains("");
  }

  static boolean isInheritor(@Nullable PsiClass psiClass, String className) {
    // A null class name means no constraint, so any class passes, even a null one.
    return className == null || InheritanceUtil.isInheritor(psiClass, className);
  }

  public XmlReference(String key, PsiElement element) {
    // Without a sub-key, completion keeps every indexed target.
    this(key, null, element);
  }

  XmlReference(String key, String subKey, PsiElement element) {
    this.key = key;
    this.subKey = subKey;
    this.element = element;
  }

  public PsiReference[] getReferences() {
    return RunGuard.getInstance().getOrSupply(PsiReference.EMPTY_ARRAY, this::collectReferences);
  }

  @NotNull
  protected MappedPolyVariantReference createReference(XmlReference reference) {
    return new MappedPolyVariantReference(element, reference);
  }

  protected PsiReference[] getOwnReferences() {
    // The super call reaches the base provider's class references even if a subclass overrides
    // getReferencesByElement.
    return super.getReferencesByElement(element);
  }

  String getSubKey() {
    return subKey;
  }

  Set<PsiElement> findElements() {
    return CandidateLookup.findElements(element, key);
  }

  ResolveTarget getResolver() {
    return getRegistry().resolveUnique(key);
  }

  @NotNull
  ResolvingIndex getRegistry() {
    return CandidateLookup.resolverOf(element);
  }

  private PsiReference[] collectReferences() {
    // A missing element, or a key for which isPresent holds, keeps only the class references.
    if (element == null || isKeyDefined()) {
      return getOwnReferences();
    }
    PsiReference[] references = getOwnReferences();
    // Zero or several class references are returned untouched; only a single one is weighed
    // against the index.
    if (references.length != 1) {
      return references;
    }
    boolean hasBad = XmlHighlightVisitor.hasBadResolve(references[0], true);
    boolean inScope = isKeyInScope();
    // an unresolved own reference for a known key is replaced; if only one of both holds, the key reference is added
    if (hasBad && inScope) {
      return createSelfReference();
    }
    if (!hasBad && !inScope) {
      return references;
    }
    // When both are returned, the key reference comes first, ahead of the class reference.
    return ArrayUtil.mergeArrays(createSelfReference(), references);
  }

  private boolean isKeyInScope() {
    return getRegistry().hasCandidates(key);
  }

  private boolean isKeyDefined() {
    return isPresent(key);
  }

  private PsiReference[] createSelfReference() {
    return new PsiReference[] {createReference(this)};
  }

  // xor-decodes an embedded string with a repeating seven-value mask
  private static String decode(String encoded) {
    // Each character is xored with the mask picked by its index modulo 7, so index 14 reuses the
    // first mask. The result is interned.
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int mask;
      switch (i % 7) {
        case 0:
          mask = 31;
          break;
        case 1:
          mask = 19;
          break;
        case 2:
          mask = 73;
          break;
        case 3:
          mask = 9;
          break;
        case 4:
          mask = 34;
          break;
        case 5:
          mask = 30;
          break;
        default:
          mask = 8;
          break;
      }
      chars[i] = (char) (chars[i] ^ mask);
    }
    return new String(chars).intern();
  }

  /**
   * checkInheritor passes this through String.format with the expected class name as its argument.
   */
  private static final String errorMessagePattern =
      decode("");
}
