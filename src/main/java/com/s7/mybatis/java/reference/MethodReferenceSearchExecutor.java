/*
 * Widens a method-references search. The method's property name from MethodPropertyNameSource is
 * queued as a word search in the effective scope, and found words must resolve to the searched
 * method. Both the scope and the names are computed in smart-mode read actions, so the query waits
 * while indexes are being built.
 */
package com.s7.mybatis.java.reference;

import com.intellij.openapi.application.QueryExecutorBase;
import com.intellij.openapi.project.DumbService;
import com.intellij.psi.PsiReference;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.search.SearchRequestCollector;
import com.intellij.psi.search.SearchScope;
import com.intellij.psi.search.searches.MethodReferencesSearch;
import com.intellij.util.Processor;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

public class MethodReferenceSearchExecutor extends QueryExecutorBase<PsiReference, MethodReferencesSearch.SearchParameters> {
    /**
     * Looked up once, when the class is initialised, from the ElementSearchContributor extension
     * point.
     */
    final private static MethodPropertyNameSource propertyNames =
            ElementSearchContributor.EP_NAME
                    .findExtension(MethodPropertyNameSource.class);

    @Override
    public void processQuery(@NotNull MethodReferencesSearch.SearchParameters data, @NotNull Processor<PsiReference> consumer) {
        final DumbService dumbService = DumbService.getInstance(data.getProject());
        final SearchScope scope = dumbService.runReadActionInSmartMode(data::getEffectiveSearchScope);
        // An empty scope can hold no references, so nothing is queued.
        if (scope == GlobalSearchScope.EMPTY_SCOPE) {
            return;
        }

        Collection<String> words = dumbService.runReadActionInSmartMode(() -> propertyNames.getPropertyNames(data.getMethod()));
        if (!words.isEmpty()) {
            final SearchRequestCollector collector = data.getOptimizer();
            // true asks for a case-sensitive match. The consumer is never called here; matches
            // come from the optimizer's later run of these requests.
            words.forEach(word -> collector.searchWord(word, scope, true, data.getMethod()));
        }

    }


}
