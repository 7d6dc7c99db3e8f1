package com.s7.mybatis.cache

import com.intellij.psi.PsiElement
import com.intellij.util.xml.DomElement

/**
 * Collects the id attribute values of the items the query's element matches.
 */
class ElementCollector(private val query: MapperQuery) : (MapperItem) -> Boolean {
    private val results = mutableListOf<PsiElement?>()

    override fun invoke(item: MapperItem): Boolean {
        if (query.matches(item))
            results.add((item as? DomElement)?.xmlTag?.getAttribute("id")?.valueElement)
        return true
    }

    fun results(): Iterable<PsiElement?> = results
}
