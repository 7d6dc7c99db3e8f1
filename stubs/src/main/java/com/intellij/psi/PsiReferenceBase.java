// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.psi;

import com.intellij.openapi.util.TextRange;
import com.intellij.util.IncorrectOperationException;

public abstract class PsiReferenceBase<T extends PsiElement> implements PsiReference {
   protected final T myElement;
   private TextRange myRangeInElement;
   protected boolean mySoft;

   public PsiReferenceBase(T element, TextRange rangeInElement, boolean soft) {
      myElement = element;
      myRangeInElement = rangeInElement;
      mySoft = soft;
   }

   public PsiReferenceBase(T element, TextRange rangeInElement) { this(element, rangeInElement, false); }

   public PsiReferenceBase(T element, boolean soft) { this(element, null, soft); }

   public PsiReferenceBase(T element) { this(element, null, false); }

   public String getValue() {
      TextRange range = getRangeInElement();
      return myElement.getText().substring(range.getStartOffset(), range.getEndOffset());
   }

   @Override
   public T getElement() { return myElement; }

   @Override
   public TextRange getRangeInElement() {
      if (myRangeInElement == null) myRangeInElement = calculateDefaultRangeInElement();
      return myRangeInElement;
   }

   protected TextRange calculateDefaultRangeInElement() { return ElementManipulators.getValueTextRange(myElement); }

   @Override
   public String getCanonicalText() { return getValue(); }

   @Override
   public PsiElement handleElementRename(String newElementName) throws IncorrectOperationException {
      return ElementManipulators.handleContentChange(myElement, getRangeInElement(), newElementName);
   }

   @Override
   public PsiElement bindToElement(PsiElement element) throws IncorrectOperationException {
      throw new IncorrectOperationException("Rebind cannot be performed for " + getClass());
   }

   @Override
   public boolean isReferenceTo(PsiElement element) {
      return getElement().getManager().areElementsEquivalent(resolve(), element);
   }

   @Override
   public Object[] getVariants() { return new Object[0]; }

   @Override
   public boolean isSoft() { return mySoft; }

   public abstract static class Poly<T extends PsiElement> extends PsiReferenceBase<T> implements PsiPolyVariantReference {
      public Poly(T element) { super(element); }

      public Poly(T element, boolean soft) { super(element, soft); }

      public Poly(T element, TextRange rangeInElement, boolean soft) { super(element, rangeInElement, soft); }

      @Override
      public PsiElement resolve() {
         ResolveResult[] results = multiResolve(false);
         return results.length == 1 ? results[0].getElement() : null;
      }

      @Override
      public boolean isReferenceTo(PsiElement element) {
         for (ResolveResult result : multiResolve(false)) {
            if (getElement().getManager().areElementsEquivalent(result.getElement(), element)) return true;
         }
         return false;
      }
   }
}
