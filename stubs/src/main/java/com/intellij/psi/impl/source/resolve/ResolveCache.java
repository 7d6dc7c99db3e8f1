// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.psi.impl.source.resolve;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiPolyVariantReference;
import com.intellij.psi.ResolveResult;

public class ResolveCache {
   public static ResolveCache getInstance(Project project) { return project.getService(ResolveCache.class); }

   public interface PolyVariantResolver<T extends PsiPolyVariantReference> {
      ResolveResult[] resolve(T t, boolean incompleteCode);
   }

   // no caching in the stand-in: every call resolves
   public <T extends PsiPolyVariantReference> ResolveResult[] resolveWithCaching(T ref, PolyVariantResolver<T> resolver,
                                                                               boolean needToPreventRecursion, boolean incompleteCode) {
      return resolver.resolve(ref, incompleteCode);
   }
}
