// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.psi.search.searches;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.search.SearchRequestCollector;
import com.intellij.psi.search.SearchScope;

public final class MethodReferencesSearch {
   private MethodReferencesSearch() {
   }

   public static class SearchParameters {
      private final PsiMethod myMethod;
      private final SearchScope myScope;
      private final SearchRequestCollector myOptimizer;

      // the stand-in takes the scope as already limited to the method's use scope
      public SearchParameters(PsiMethod method, SearchScope scope, boolean strictSignatureSearch, SearchRequestCollector optimizer) {
         myMethod = method;
         myScope = scope;
         myOptimizer = optimizer;
      }

      public SearchParameters(PsiMethod method, SearchScope scope, boolean strictSignatureSearch) {
         this(method, scope, strictSignatureSearch, new SearchRequestCollector());
      }

      public Project getProject() { return myMethod.getProject(); }

      public PsiMethod getMethod() { return myMethod; }

      public SearchScope getEffectiveSearchScope() { return myScope; }

      public SearchRequestCollector getOptimizer() { return myOptimizer; }
   }
}
