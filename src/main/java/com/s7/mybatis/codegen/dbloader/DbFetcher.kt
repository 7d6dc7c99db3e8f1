package com.s7.mybatis.codegen.dbloader

import com.intellij.psi.PsiElement

/**
 * Fetches database objects offered for the name typed at [nameElement] after [prefix].
 */
abstract class DbFetcher<T>(val nameElement: PsiElement, val prefix: String) {
    abstract fun fetch(): Collection<T>
}
