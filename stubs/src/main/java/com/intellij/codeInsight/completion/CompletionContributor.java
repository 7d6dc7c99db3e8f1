// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.codeInsight.completion;

import com.intellij.patterns.ElementPattern;
import com.intellij.psi.PsiElement;
import com.intellij.util.ProcessingContext;

import java.util.ArrayList;
import java.util.List;

public abstract class CompletionContributor {
   private record Registration(CompletionType type, ElementPattern<? extends PsiElement> place,
                               CompletionProvider<CompletionParameters> provider) {
   }

   private final List<Registration> registrations = new ArrayList<>();

   public final void extend(CompletionType type, ElementPattern<? extends PsiElement> place, CompletionProvider<CompletionParameters> provider) {
      registrations.add(new Registration(type, place, provider));
   }

   public void fillCompletionVariants(CompletionParameters parameters, CompletionResultSet result) {
      for (Registration registration : registrations) {
         ProcessingContext context = new ProcessingContext();
         // A null registration type matches only a null completion type in this stub, unlike
         // IntelliJ, where extend with a null type serves every completion type.
         if (registration.type() == parameters.getCompletionType() && registration.place().accepts(parameters.getPosition(), context)) {
            registration.provider().addCompletionVariants(parameters, context, result);
            if (result.isStopped()) return;
         }
      }
   }
}
