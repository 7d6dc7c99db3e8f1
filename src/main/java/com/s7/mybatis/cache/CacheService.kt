/*
 * Holds two project-wide cached values: pointers to mapper files and the mapper class names. Each
 * value is computed by its provider on first read and recomputed when that provider's dependencies
 * change. The key allows one service to be kept as project user data.
 */
package com.s7.mybatis.cache

import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Key
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiManager
import com.intellij.psi.SmartPointerManager
import com.intellij.psi.util.CachedValuesManager

/**
 * Per-project cached mapper files and mapper class names.
 */
class CacheService(val project: Project) {
    private val manager = CachedValuesManager.getManager(project)
    private val files = manager.createCachedValue(
        FilePointerProvider(this, PsiManager.getInstance(project), SmartPointerManager.getInstance(project)), false)
    private val names = manager.createCachedValue(NameListProvider(this), false)

    /**
     * A pointer whose element was deleted yields null and is skipped, so this list can be shorter
     * than the cached one.
     */
    fun files(): List<VirtualFile> = files.value.mapNotNull { it.element?.virtualFile }

    fun classNames(): List<String> = names.value

    companion object {
        private val KEY = Key.create<CacheService>("mybatis.cache.service")

        @JvmStatic
        fun userDataKey(): Key<CacheService> = KEY
    }
}
