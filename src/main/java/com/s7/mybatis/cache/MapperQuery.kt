package com.s7.mybatis.cache

import com.intellij.psi.PsiClass
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiManager
import com.intellij.psi.PsiMethod

/**
 * What a Java element is looked up for in mapper files: a class gives mapper tags,
 * a method gives the ids of its statements.
 */
class MapperQuery(val element: PsiElement) {
    val kind: QueryKind = when (element) {
        is PsiClass -> TagKind
        is PsiMethod -> AttributeKind
        else -> ValueKind
    }

    val namespace: String? = when (element) {
        is PsiClass -> element.qualifiedName
        is PsiMethod -> element.containingClass?.qualifiedName
        else -> null
    }

    fun matches(item: MapperItem): Boolean {
        val manager = PsiManager.getInstance(element.project)
        return item.itemElements.any { manager.areElementsEquivalent(it, element) }
    }
}

sealed class QueryKind

object TagKind : QueryKind()

object AttributeKind : QueryKind()

object ValueKind : QueryKind()
