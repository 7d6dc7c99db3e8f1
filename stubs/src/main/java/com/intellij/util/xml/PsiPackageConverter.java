// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.util.xml;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.ElementManipulators;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiPackage;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceBase;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class PsiPackageConverter extends Converter<PsiPackage> implements CustomReferenceConverter<PsiPackage> {
   @Override
   public PsiPackage fromString(@Nullable String s, ConvertContext context) {
      return s == null ? null : JavaPsiFacade.getInstance(context.getProject()).findPackage(s);
   }

   @Override
   public String toString(@Nullable PsiPackage psiPackage, ConvertContext context) {
      return psiPackage == null ? null : psiPackage.getQualifiedName();
   }

   /** One package reference per dotted segment: it resolves to the package named up to it and offers its parent's subpackages. */
   @Override
   public PsiReference[] createReferences(GenericDomValue<PsiPackage> value, PsiElement element, ConvertContext context) {
      // The segments are taken from the element's own text, and the value argument is never read;
      // the IDE's converter takes them from the value's string and gives no references when that
      // string is null.
      JavaPsiFacade facade = JavaPsiFacade.getInstance(context.getProject());
      TextRange range = ElementManipulators.getValueTextRange(element);
      String text = range.substring(element.getText());
      List<PsiReference> references = new ArrayList<>();
      for (int start = 0, end; start <= text.length(); start = end + 1) {
         end = text.indexOf('.', start) < 0 ? text.length() : text.indexOf('.', start);
         String parent = text.substring(0, Math.max(start - 1, 0));
         String name = text.substring(0, end);
         references.add(new PsiReferenceBase<>(element, new TextRange(range.getStartOffset() + start, range.getStartOffset() + end)) {
            @Override
            public PsiElement resolve() {
               return facade.findPackage(name);
            }

            @Override
            public Object[] getVariants() {
               PsiPackage psiPackage = facade.findPackage(parent);
               return psiPackage == null ? new Object[0] : psiPackage.getSubPackages();
            }
         });
      }
      return references.toArray(PsiReference.EMPTY_ARRAY);
   }
}
