// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.psi.impl.source.resolve.reference.impl.providers;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits the text at each dot into JavaClassReference segments, offset by startInElement. This
 * stub splits only at dots and keeps empty segments, so "a..b" gives three segments.
 */
public class JavaClassReferenceSet {
   private final PsiElement myElement;
   private final int myStartInElement;
   private final boolean myStaticImport;
   private final JavaClassReferenceProvider myProvider;
   private JavaClassReference[] myReferences;

   public JavaClassReferenceSet(String str, PsiElement element, int startInElement, boolean isStaticImport, JavaClassReferenceProvider provider) {
      myElement = element;
      myStartInElement = startInElement;
      myStaticImport = isStaticImport;
      myProvider = provider;
      reparse(str);
   }

   private void reparse(String str) {
      List<JavaClassReference> references = new ArrayList<>();
      int start = 0;
      for (int index = 0; ; index++) {
         int end = str.indexOf('.', start);
         if (end < 0) end = str.length();
         TextRange range = new TextRange(myStartInElement + start, myStartInElement + end);
         references.add(createReference(index, str.substring(start, end), range, myStaticImport));
         if (end == str.length()) break;
         start = end + 1;
      }
      myReferences = references.toArray(new JavaClassReference[0]);
   }

   protected JavaClassReference createReference(int referenceIndex, String subreferenceText, TextRange textRange, boolean staticImport) {
      return new JavaClassReference(this, textRange, referenceIndex, subreferenceText, staticImport);
   }

   public PsiElement getElement() { return myElement; }

   public JavaClassReferenceProvider getProvider() { return myProvider; }

   public boolean isSoft() { return myProvider.isSoft(); }

   public int getReferencesCount() { return myReferences.length; }

   public JavaClassReference getReference(int index) { return myReferences[index]; }

   public PsiReference[] getReferences() { return myReferences; }

   public JavaClassReference[] getAllReferences() { return myReferences; }
}
