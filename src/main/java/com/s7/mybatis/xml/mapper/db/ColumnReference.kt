/*
 * Links a column name to a database column in the table that TableMatcher finds closest to
 * psiClass, and offers that table's columns as completion variants. A resolving flag shared by
 * every instance short-circuits both paths.
 */
package com.s7.mybatis.xml.mapper.db

import com.intellij.codeInsight.lookup.LookupElement
import com.intellij.database.psi.DbColumn
import com.intellij.psi.PsiClass
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiReferenceBase
import com.s7.mybatis.method.DbReferenceProvider
import com.s7.mybatis.utils.LookupBuilder
import kotlin.streams.toList

class ColumnReference(val psiElement: PsiElement,
                      val psiClass: PsiClass?,
                      private val columnName: String?) : PsiReferenceBase<PsiElement>(psiElement), DbReferenceProvider {

    override fun resolve(): PsiElement {
        if (resolving) return psiElement
        val table = findTable() ?: return psiElement
        // Matches by exact, case-sensitive name, taking the first hit; a missing table or column
        // yields psiElement rather than null.
        return findColumn(table, columnName) ?: psiElement
    }

    override fun getVariants(): Array<Any> {
        if (resolving) return arrayOf()
        val table = findTable() ?: return arrayOf()
        return table.columnStream()
                ?.map(::buildLookupElement)
                ?.toArray() ?: arrayOf()
    }

    /**
     * Soft, so a name with no matching column is not reported as an unresolved reference.
     */
    override fun isSoft() = true

    private fun findTable(): DataSourceTable? {
        return TableMatcher.instance
                .findClosestTable(psiElement.project, psiClass)
                .orElse(null)
    }

    private fun findColumn(table: DataSourceTable, name: String?): DbColumn? {
        return table.columnStream()
                .toList()
                .firstOrNull { e -> e.name == name }
    }

    private fun buildLookupElement(column: DbColumn): LookupElement {
        return LookupBuilder(column.name, column).build()
    }

    companion object {
        /**
         * While true, resolve returns the element itself and getVariants returns an empty array,
         * without looking up a table.
         */
        @JvmField
        var resolving = false
    }

}
