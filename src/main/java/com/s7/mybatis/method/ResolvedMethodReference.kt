/*
 * Holds an accept condition, target, label and scope beside the element, text and position given
 * to PathReferenceSplitter.
 */
package com.s7.mybatis.method

import com.intellij.psi.PsiElement
import com.s7.mybatis.lang.reference.PathReferenceSplitter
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
) : PathReferenceSplitter(element, text, position) {

    /**
     * Ignores the given part and returns whatever the owner condition reports.
     */
    override fun accepts(reference: PathPartReference): Boolean {
        return owner.isSatisfied()
    }
}
