package com.s7.mybatis.xml.mapper.reference;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElementResolveResult;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.JavaClassReference;

import java.util.Arrays;
import java.util.Objects;
import java.util.stream.Stream;

/**
 * One segment of a class name in a MapperClassReferenceSet; in a set with an element type, the last
 * segment is an id of the mapper named by the segments before it, or of the set's own mapper when
 * there are none. The keys carry a chosen lookup item's class and dot flag to ClassInsertHandler.
 */
public class MapperClassReference extends JavaClassReference {
  static final Key<PsiClass> CLASS_KEY = Key.create("mapper.class");
  static final Key<Boolean> AS_IS_KEY = Key.create("mapper.class.add.dot");

  MapperClassReference(MapperClassReferenceSet referenceSet, TextRange range, int index, String text) {
    super(referenceSet, range, index, text, false);
  }

  private MapperClassReferenceSet set() {
    return (MapperClassReferenceSet) getJavaClassReferenceSet();
  }

  /** The namespace this segment is an id of, or null when it is a part of a class name. */
  private String namespace() {
    if (!set().hasElementType() || myIndex < set().getReferencesCount() - 1) {
      return null;
    }
    return myIndex == 0 ? set().getDefaultNamespace() : set().getReference(myIndex - 1).getCanonicalText();
  }

  @Override
  public ResolveResult[] multiResolve(boolean incompleteCode) {
    String namespace = namespace();
    return namespace == null ? super.multiResolve(incompleteCode) : set().findElements(getText(), namespace).stream()
        .map(PsiElementResolveResult::new).toArray(ResolveResult[]::new);
  }

  /**
   * A plain id or one after a mapper namespace offers that mapper's ids, other segments the packages and classes.
   * The first segment also offers the mapper classes by short name (in a set with an element type, those that have
   * such elements); ClassInsertHandler writes the qualified name.
   */
  @Override
  public Object[] getVariants() {
    String namespace = namespace();
    Stream<Object> variants = namespace != null && (myIndex == 0 || set().containsName(namespace))
        ? set().getIds(namespace).stream().map(Object.class::cast) : Arrays.stream(super.getVariants());
    JavaPsiFacade facade = JavaPsiFacade.getInstance(getElement().getProject());
    Stream<Object> classes = myIndex > 0 ? Stream.empty() : set().getAllNames().stream()
        .filter(n -> !set().hasElementType() || set().hasElements(n))
        .map(n -> facade.findClass(n, GlobalSearchScope.allScope(getElement().getProject())))
        .filter(Objects::nonNull).map(c -> item(c, !set().hasElementType()));
    return Stream.concat(variants, classes).toArray();
  }

  private static LookupElement item(PsiClass c, boolean asIs) {
    LookupElement item = LookupElementBuilder.create(c, c.getName()).withInsertHandler(ClassInsertHandler.INSTANCE);
    item.putUserData(CLASS_KEY, c);
    // the handler writes the name as is for true, with a dot and a new popup for false
    item.putUserData(AS_IS_KEY, asIs);
    return item;
  }
}
