package com.s7.mybatis.method

import com.intellij.psi.PsiElement
import com.s7.mybatis.lang.reference.Checker
import com.s7.mybatis.lang.reference.PathPartReference
import com.s7.mybatis.lang.reference.Position

class ResolvedMethodReference internal constructor(
    private val owner: AcceptCondition,
    private val target: PsiElement,
    private val label: String,
    private val scope: Scope,
    element: PsiElement,
    text: String,
    position: Position
) : Checker(element, text, position) {

    override fun accepts(context: PathPartReference): Boolean {
        return owner.isSatisfied()
    }
}
