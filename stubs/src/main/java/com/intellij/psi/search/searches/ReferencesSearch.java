// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.psi.search.searches;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.search.SearchRequestCollector;
import com.intellij.psi.search.SearchScope;

public final class ReferencesSearch {
   private ReferencesSearch() {
   }

   public static class SearchParameters {
      private final PsiElement myElementToSearch;
      private final SearchScope myScope;
      private final SearchRequestCollector myOptimizer;

      // the stand-in takes the scope as already limited to the element's use scope
      public SearchParameters(PsiElement elementToSearch, SearchScope scope, boolean ignoreAccessScope, SearchRequestCollector optimizer) {
         myElementToSearch = elementToSearch;
         myScope = scope;
         myOptimizer = optimizer;
      }

      public SearchParameters(PsiElement elementToSearch, SearchScope scope, boolean ignoreAccessScope) {
         this(elementToSearch, scope, ignoreAccessScope, new SearchRequestCollector());
      }

      public Project getProject() { return myElementToSearch.getProject(); }

      public PsiElement getElementToSearch() { return myElementToSearch; }

      public SearchScope getEffectiveSearchScope() { return myScope; }

      public SearchRequestCollector getOptimizer() { return myOptimizer; }
   }
}
