// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.psi.impl.source.resolve.reference.impl.providers;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.ElementManipulators;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementResolveResult;
import com.intellij.psi.PsiModifier;
import com.intellij.psi.PsiPackage;
import com.intellij.psi.PsiPolyVariantReference;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.util.IncorrectOperationException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each instance is one dot-separated segment of a JavaClassReferenceSet. Its canonical text joins
 * all segments up to its own, so index 1 of "java.util" gives "java.util". That name is looked up
 * as a class and then as a package. Completion lists the subpackages and accepted classes of
 * whatever the previous segment resolves to.
 */
public class JavaClassReference implements PsiPolyVariantReference {
   protected final int myIndex;
   private final TextRange myRange;
   private final String myText;
   private final JavaClassReferenceSet myJavaClassReferenceSet;

   /**
    * This stub drops staticImport, while the IDE's JavaClassReference keeps it and uses it in
    * resolving.
    */
   public JavaClassReference(JavaClassReferenceSet referenceSet, TextRange range, int index, String text, boolean staticImport) {
      myJavaClassReferenceSet = referenceSet;
      myRange = range;
      myIndex = index;
      myText = text;
   }

   public JavaClassReferenceSet getJavaClassReferenceSet() { return myJavaClassReferenceSet; }

   public int getIndex() { return myIndex; }

   public String getText() { return myText; }

   @Override
   public PsiElement getElement() { return myJavaClassReferenceSet.getElement(); }

   @Override
   public TextRange getRangeInElement() { return myRange; }

   @Override
   public String getCanonicalText() {
      StringBuilder name = new StringBuilder();
      for (int i = 0; i <= myIndex; i++) name.append(i == 0 ? "" : ".").append(myJavaClassReferenceSet.getReference(i).getText());
      return name.toString();
   }

   protected GlobalSearchScope getScope() {
      Project project = getElement().getProject();
      GlobalSearchScope scope = myJavaClassReferenceSet.getProvider().getScope(project);
      return scope != null ? scope : GlobalSearchScope.allScope(project);
   }

   @Override
   public ResolveResult[] multiResolve(boolean incompleteCode) {
      JavaPsiFacade facade = JavaPsiFacade.getInstance(getElement().getProject());
      String qName = getCanonicalText();
      PsiElement target = facade.findClass(qName, getScope());
      if (target == null) target = facade.findPackage(qName);
      return target == null ? ResolveResult.EMPTY_ARRAY : new ResolveResult[] {new PsiElementResolveResult(target)};
   }

   @Override
   public PsiElement resolve() {
      ResolveResult[] results = multiResolve(false);
      return results.length == 1 ? results[0].getElement() : null;
   }

   @Override
   public Object[] getVariants() {
      PsiElement context = myIndex == 0 ? JavaPsiFacade.getInstance(getElement().getProject()).findPackage("")
            : myJavaClassReferenceSet.getReference(myIndex - 1).resolve();
      List<Object> variants = new ArrayList<>();
      if (context instanceof PsiPackage) {
         variants.addAll(Arrays.asList(((PsiPackage) context).getSubPackages()));
         Arrays.stream(((PsiPackage) context).getClasses()).filter(this::isClassAcceptable).forEach(variants::add);
      } else if (context instanceof PsiClass) {
         Arrays.stream(((PsiClass) context).getInnerClasses()).filter(this::isClassAcceptable).forEach(variants::add);
      }
      return variants.toArray();
   }

   private boolean isClassAcceptable(PsiClass aClass) {
      JavaClassReferenceProvider p = myJavaClassReferenceSet.getProvider();
      boolean concrete = Boolean.TRUE.equals(p.getOption(JavaClassReferenceProvider.CONCRETE))
            || Boolean.TRUE.equals(p.getOption(JavaClassReferenceProvider.INSTANTIATABLE));
      return !(Boolean.TRUE.equals(p.getOption(JavaClassReferenceProvider.NOT_ENUM)) && aClass.isEnum())
            && !(Boolean.TRUE.equals(p.getOption(JavaClassReferenceProvider.NOT_INTERFACE)) && aClass.isInterface())
            && !(concrete && (aClass.isInterface() || aClass.hasModifierProperty(PsiModifier.ABSTRACT)));
   }

   @Override
   public boolean isReferenceTo(PsiElement element) {
      return (element instanceof PsiClass || element instanceof PsiPackage)
            && element.getManager().areElementsEquivalent(element, resolve());
   }

   @Override
   public boolean isSoft() { return myJavaClassReferenceSet.isSoft(); }

   @Override
   public PsiElement handleElementRename(String newElementName) throws IncorrectOperationException {
      return ElementManipulators.handleContentChange(getElement(), getRangeInElement(), newElementName);
   }

   @Override
   public PsiElement bindToElement(PsiElement element) throws IncorrectOperationException {
      String qName = element instanceof PsiClass ? ((PsiClass) element).getQualifiedName()
            : element instanceof PsiPackage ? ((PsiPackage) element).getQualifiedName() : null;
      if (qName == null) throw new IncorrectOperationException("Cannot bind to " + element);
      int start = myJavaClassReferenceSet.getReference(0).getRangeInElement().getStartOffset();
      return ElementManipulators.handleContentChange(getElement(), new TextRange(start, myRange.getEndOffset()), qName);
   }
}
