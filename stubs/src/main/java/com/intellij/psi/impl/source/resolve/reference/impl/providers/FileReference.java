// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.psi.impl.source.resolve.reference.impl.providers;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.ElementManipulators;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementResolveResult;
import com.intellij.psi.PsiFileSystemItem;
import com.intellij.psi.PsiPolyVariantReference;
import com.intellij.psi.ResolveResult;
import com.intellij.util.IncorrectOperationException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Each instance is one slash-separated segment of a FileReferenceSet. It resolves by matching its
 * text, case-sensitively or not as the set says, against the children of the items the previous
 * segment resolves to; segment 0 uses the set's default contexts instead. "." or empty text gives
 * the context itself, and ".." gives its parent, so every call walks back through the earlier
 * segments.
 */
public class FileReference implements PsiPolyVariantReference {
   public static final FileReference[] EMPTY = new FileReference[0];
   private final FileReferenceSet myFileReferenceSet;
   private final TextRange myRange;
   private final int myIndex;
   private final String myText;

   public FileReference(FileReferenceSet fileReferenceSet, TextRange range, int index, String text) {
      myFileReferenceSet = fileReferenceSet;
      myRange = range;
      myIndex = index;
      myText = text;
   }

   public FileReference(FileReference original) {
      this(original.myFileReferenceSet, original.myRange, original.myIndex, original.myText);
   }

   public int getIndex() { return myIndex; }

   public String getText() { return myText; }

   @Override
   public PsiElement getElement() { return myFileReferenceSet.getElement(); }

   @Override
   public TextRange getRangeInElement() { return myRange; }

   @Override
   public String getCanonicalText() { return myText; }

   public Collection<PsiFileSystemItem> getContexts() {
      if (myIndex == 0) return myFileReferenceSet.getDefaultContexts();
      Set<PsiFileSystemItem> contexts = new LinkedHashSet<>();
      for (ResolveResult result : myFileReferenceSet.getReference(myIndex - 1).multiResolve(false)) {
         if (result.getElement() instanceof PsiFileSystemItem) contexts.add((PsiFileSystemItem) result.getElement());
      }
      return contexts;
   }

   @Override
   public ResolveResult[] multiResolve(boolean incompleteCode) {
      List<ResolveResult> results = new ArrayList<>();
      for (PsiFileSystemItem context : getContexts()) {
         PsiFileSystemItem item = resolveIn(context);
         if (item != null) results.add(new PsiElementResolveResult(item));
      }
      return results.toArray(ResolveResult.EMPTY_ARRAY);
   }

   private PsiFileSystemItem resolveIn(PsiFileSystemItem context) {
      if (myText.isEmpty() || ".".equals(myText)) return context;
      if ("..".equals(myText)) return context.getParent();
      for (PsiElement child : context.getChildren()) {
         if (child instanceof PsiFileSystemItem) {
            String name = ((PsiFileSystemItem) child).getName();
            if (myFileReferenceSet.isCaseSensitive() ? myText.equals(name) : myText.equalsIgnoreCase(name)) return (PsiFileSystemItem) child;
         }
      }
      return null;
   }

   @Override
   public PsiFileSystemItem resolve() {
      ResolveResult[] results = multiResolve(false);
      return results.length == 1 ? (PsiFileSystemItem) results[0].getElement() : null;
   }

   @Override
   public boolean isReferenceTo(PsiElement element) {
      if (!(element instanceof PsiFileSystemItem)) return false;
      for (ResolveResult result : multiResolve(false)) {
         if (element.getManager().areElementsEquivalent(element, result.getElement())) return true;
      }
      return false;
   }

   @Override
   public Object[] getVariants() {
      List<Object> variants = new ArrayList<>();
      for (PsiFileSystemItem context : getContexts()) {
         for (PsiElement child : context.getChildren()) {
            if (child instanceof PsiFileSystemItem && myFileReferenceSet.getReferenceCompletionFilter().value((PsiFileSystemItem) child)) {
               variants.add(child);
            }
         }
      }
      return variants.toArray();
   }

   @Override
   public boolean isSoft() { return myFileReferenceSet.isSoft(); }

   @Override
   public PsiElement handleElementRename(String newElementName) throws IncorrectOperationException {
      return ElementManipulators.handleContentChange(getElement(), getRangeInElement(), newElementName);
   }

   @Override
   public PsiElement bindToElement(PsiElement element) throws IncorrectOperationException {
      // This stub always throws, while the IDE's FileReference rebinds by rewriting the path text
      // so that it points at the given file.
      throw new IncorrectOperationException("Rebind cannot be performed for " + getClass());
   }

   @Override
   public String toString() { return getClass().getName() + "(" + myText + ")"; }
}
