/*
 * Caches, per element, the pointers PsiPointerProvider computes for it. It hands back only the
 * pointers that still resolve to live elements. The key allows one instance to be stored in the
 * element's user data.
 */
package com.s7.mybatis.cache

import com.intellij.openapi.util.Key
import com.intellij.psi.PsiElement
import com.intellij.psi.util.CachedValuesManager

/**
 * Cached mapper targets of one PSI element.
 */
class ElementData(element: PsiElement) {
    private val targets = CachedValuesManager.getManager(element.project)
        .createCachedValue(PsiPointerProvider<PsiElement>(element.project, element), false)

    fun targets(): List<PsiElement> = targets.value.mapNotNull { it.element }

    companion object {
        private val KEY = Key.create<ElementData>("mybatis.element.data")

        @JvmStatic
        fun dataKey(): Key<ElementData> = KEY
    }
}
