/*
 * Computes, for an IntelliJ cached value, one smart pointer for each class that the project's
 * mapper resolver reports.
 */
package com.s7.mybatis.cache

import com.intellij.psi.PsiClass
import com.intellij.psi.SmartPointerManager
import com.intellij.psi.SmartPsiElementPointer
import com.intellij.psi.util.CachedValueProvider

/**
 * Преобразует классы резолвера в [SmartPsiElementPointer].
 *
 * @param cache кэш MyBatis.
 * @param pointerManager менеджер создания "умных" указателей.
 */
internal class ClassPointerProvider(
    private val cache: CacheService,
    private val pointerManager: SmartPointerManager
) : CachedValueProvider<List<SmartPsiElementPointer<PsiClass>>> {

    override fun compute(): CachedValueProvider.Result<List<SmartPsiElementPointer<PsiClass>>> {
        // The resolver is looked up on every compute, so each recomputation reads its current
        // classes.
        val resolver = Caches.resolverFor(cache.project)
        val classes = resolver.classes

        // Pointers keep the resolver's class order. An empty class collection gives an empty list.
        val pointers = classes.map { pointerManager.createSmartPsiElementPointer(it) }

        // The shared factory builds the result, so this provider sets no invalidation rules of its
        // own.
        return Caches.resultFactory.create(pointers)
    }
}
