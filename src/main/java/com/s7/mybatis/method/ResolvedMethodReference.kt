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
    target2: PsiElement,
    label2: String,
    position: Position
) : Checker(target2, label2, position) {

    override fun accepts(context: PathPartReference): Boolean {
        return owner.isSatisfied()
    }
}
