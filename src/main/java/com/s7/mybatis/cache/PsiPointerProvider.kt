/*
 * Builds a cached list of smart pointers to the PSI targets that a mapper query finds for one
 * element, and wraps the list as a cached-value result.
 */
package com.s7.mybatis.cache

import com.intellij.openapi.project.Project
import com.intellij.psi.PsiElement
import com.intellij.psi.SmartPointerManager
import com.intellij.psi.SmartPsiElementPointer
import com.intellij.psi.util.CachedValueProvider

/**
 * SmartPointer provider used in caching.
 */
internal class PsiPointerProvider<T>(
    private val project: Project,
    private val element: PsiElement
) : CachedValueProvider<List<SmartPsiElementPointer<PsiElement>>> {

    override fun compute(): CachedValueProvider.Result<List<SmartPsiElementPointer<PsiElement>>> {

        val pointerManager = SmartPointerManager.getInstance(project)
        val mapperQuery = MapperQuery(element)

        // Duplicates are removed before wrapping, so each target gets exactly one pointer. Smart
        // pointers stay valid across PSI changes.
        val targets = Caches.processor(project).process(mapperQuery)
            .distinct()
            .map(pointerManager::createSmartPsiElementPointer)

        return Caches.resultOf(targets)
    }
}
