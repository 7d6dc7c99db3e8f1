// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.psi.impl.source.resolve.reference.impl.providers;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.ElementManipulators;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.util.ProcessingContext;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the options and flags that each JavaClassReference reads, and builds a
 * JavaClassReferenceSet from an element's value text. In this stub only CONCRETE, INSTANTIATABLE,
 * NOT_ENUM and NOT_INTERFACE are read.
 */
public class JavaClassReferenceProvider extends PsiReferenceProvider implements CustomizableReferenceProvider {
   public static final CustomizationKey<Boolean> RESOLVE_QUALIFIED_CLASS_NAME = new CustomizationKey<>("RESOLVE_QUALIFIED_CLASS_NAME");
   public static final CustomizationKey<Boolean> CONCRETE = new CustomizationKey<>("CONCRETE");
   public static final CustomizationKey<Boolean> NOT_INTERFACE = new CustomizationKey<>("NOT_INTERFACE");
   public static final CustomizationKey<Boolean> NOT_ENUM = new CustomizationKey<>("NOT_ENUM");
   public static final CustomizationKey<Boolean> INSTANTIATABLE = new CustomizationKey<>("INSTANTIATABLE");
   public static final CustomizationKey<Boolean> JVM_FORMAT = new CustomizationKey<>("JVM_FORMAT");
   private Map<CustomizationKey, Object> myOptions;
   /**
    * This stub has no setter, so mySoft stays false, while the IDE's provider has setSoft.
    */
   private boolean mySoft;
   private boolean myAllowEmpty;

   public <T> void setOption(CustomizationKey<T> option, T value) {
      if (myOptions == null) myOptions = new HashMap<>();
      option.putValue(myOptions, value);
   }

   public <T> T getOption(CustomizationKey<T> option) { return option.getValue(myOptions); }

   public boolean isSoft() { return mySoft; }

   public void setAllowEmpty(boolean allowEmpty) { myAllowEmpty = allowEmpty; }

   public GlobalSearchScope getScope(Project project) { return null; }

   public PsiReference[] getReferencesByElement(PsiElement element) {
      return getReferencesByElement(element, new ProcessingContext());
   }

   @Override
   public PsiReference[] getReferencesByElement(PsiElement element, ProcessingContext context) {
      TextRange range = ElementManipulators.getValueTextRange(element);
      String text = element.getText().substring(range.getStartOffset(), range.getEndOffset());
      return getReferencesByString(text, element, range.getStartOffset());
   }

   public PsiReference[] getReferencesByString(String str, PsiElement position, int offsetInPosition) {
      if (myAllowEmpty && str.trim().isEmpty()) return PsiReference.EMPTY_ARRAY;
      return new JavaClassReferenceSet(str, position, offsetInPosition, false, this).getReferences();
   }
}
