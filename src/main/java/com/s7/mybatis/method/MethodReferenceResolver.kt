@file:JvmName("MethodReferenceResolver")

package com.s7.mybatis.method

import com.intellij.psi.PsiMethod
import com.intellij.psi.PsiReference
import com.s7.mybatis.xml.mapper.reference.MethodReference

// Takes the first MethodReference among the references and resolves it to the methods it points at.
private fun resolveMethods(references: Array<PsiReference>): Pair<MethodReference, Array<PsiMethod>>? {
    val reference = references.firstNotNullOfOrNull { it as? MethodReference } ?: return null
    val resolved = reference.multiResolve(false)
    val methods = resolved.mapNotNull { it.element as? PsiMethod }.toTypedArray()
    return reference to methods
}

fun resolveMethodPair(references: Array<PsiReference>): Pair<MethodReference, Array<PsiMethod>>? {
    return resolveMethods(references)
}
