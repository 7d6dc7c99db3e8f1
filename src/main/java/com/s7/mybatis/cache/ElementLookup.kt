package com.s7.mybatis.cache

import com.intellij.psi.PsiElement

object ElementLookup {
    /**
     * Возвращает результат [MapperResolver.findResults], если запрос
     * применим к резолверу, иначе пустой список.
     *
     * @param resolver резолвер, выполняющий поиск.
     * @param query запрос.
     * @return найденные элементы.
     */
    @JvmStatic
    fun findMatchingElements(resolver: MapperResolver, query: MapperQuery): Collection<PsiElement> {
        if (!resolver.isRelevant(query)) {
            return emptyList()
        }

        return resolver.findResults(query)
    }
}
