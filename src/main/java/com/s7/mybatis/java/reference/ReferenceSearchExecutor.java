/*
 * Adds word searches to general reference searches. Each registered ElementSearchContributor whose
 * isMethod accepts the searched element contributes property names. Each distinct name is then
 * queued on the optimizer against the effective scope. The names are gathered into a set in one
 * smart-mode read action, so a name given by two contributors is queued once.
 */
package com.s7.mybatis.java.reference;

import com.intellij.openapi.application.QueryExecutorBase;
import com.intellij.openapi.project.DumbService;
import com.intellij.psi.PsiReference;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.search.SearchRequestCollector;
import com.intellij.psi.search.SearchScope;
import com.intellij.psi.search.searches.ReferencesSearch;
import com.intellij.util.Processor;
import com.intellij.util.containers.ContainerUtil;

import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class ReferenceSearchExecutor extends QueryExecutorBase<PsiReference, ReferencesSearch.SearchParameters> {
    @Override
    public void processQuery(@NotNull final ReferencesSearch.SearchParameters queryParameters, @NotNull final Processor<PsiReference> consumer) {
        final DumbService dumbService = DumbService.getInstance(queryParameters.getProject());
        final SearchScope scope = dumbService.runReadActionInSmartMode(queryParameters::getEffectiveSearchScope);
        // An empty scope can hold no references, so the contributors are not even asked.
        if (scope == GlobalSearchScope.EMPTY_SCOPE) {
            return;
        }

        Set<String> words = dumbService.runReadActionInSmartMode(() -> {
            final HashSet<String> names = ContainerUtil.newHashSet();
            for (ElementSearchContributor searchContributor : ElementSearchContributor.EP_NAME.getExtensions()) {
                if (searchContributor.isMethod(queryParameters.getElementToSearch())) {
                    names.addAll(searchContributor.getPropertyNames(queryParameters.getElementToSearch()));
                }
            }
            return names;
        });

        if (!words.isEmpty()) {
            final SearchRequestCollector collector = queryParameters.getOptimizer();
            // false makes the word match case-insensitive, unlike MethodReferenceSearchExecutor,
            // which passes true.
            words.forEach(word -> collector.searchWord(word, scope, false, queryParameters.getElementToSearch()));
        }


    }


}
