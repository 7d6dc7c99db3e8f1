package com.s7.mybatis.cache

import com.intellij.psi.PsiFile
import com.intellij.psi.PsiManager
import com.intellij.psi.SmartPointerManager
import com.intellij.psi.SmartPsiElementPointer
import com.intellij.psi.util.CachedValueProvider

/**
 * Преобразует файлы резолвера в PSI-файлы и затем в [SmartPsiElementPointer].
 * Файлы, для которых PSI не найден, пропускаются.
 *
 * @param cache кэш MyBatis.
 * @param psiManager менеджер поиска PSI-файлов.
 * @param pointerManager менеджер "умных" указателей.
 */
internal class FilePointerProvider(
    private val cache: CacheService,
    private val psiManager: PsiManager,
    private val pointerManager: SmartPointerManager
) : CachedValueProvider<List<SmartPsiElementPointer<PsiFile>>> {

    override fun compute(): CachedValueProvider.Result<List<SmartPsiElementPointer<PsiFile>>> {
        val resolver = Caches.resolverFor(cache.project)
        val files = resolver.files

        val psiFiles = files
            .mapNotNull { psiManager.findFile(it) }

        val pointers = psiFiles
            .map { pointerManager.createSmartPsiElementPointer(it) }

        return Caches.resultFactory.create(pointers)
    }
}
