package com.s7.mybatis.cache

import com.intellij.openapi.util.Key
import com.intellij.psi.PsiElement

/**
 * Attaches [ElementData] to PSI elements as user data.
 */
object ElementDataCache {

    /**
     * Get existing or create new data container for [element].
     */
    fun getOrCreate(element: PsiElement): ElementData {
        var elementData: ElementData? = element.getUserData(key)

        if (elementData == null) {
            elementData = ElementData(element)
            element.putUserData(key, elementData)
        }

        return elementData
    }

    private val key: Key<ElementData>
        get() = ElementData.dataKey()
}
