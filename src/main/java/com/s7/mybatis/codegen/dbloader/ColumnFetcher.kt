/*
 * Supplies the columns of the table a DOM value refers to: DbHelper's table resolver yields both
 * the table name and the candidate tables in the element's project, and only columns of equally
 * named tables are kept.
 */
package com.s7.mybatis.codegen.dbloader

import com.intellij.database.psi.DbColumnImpl
import com.intellij.database.util.DasUtil
import com.intellij.psi.PsiElement
import com.intellij.util.xml.GenericDomValue

class ColumnFetcher(
    private val domValue: GenericDomValue<*>, val element: PsiElement, val tableName: String,
    nameElement: PsiElement,
    prefix: String
) : DbFetcher<DbColumnImpl>(nameElement, prefix) {

    // Collects the columns of every resolved table whose name matches the one referenced by the DOM value
    override fun fetch(): Collection<DbColumnImpl> {
        // If no candidate table has this name, fetch returns an empty collection.
        val resolvedTableName = DbHelper.tableResolver.resolveName(domValue)
        return DbHelper.tableResolver.resolveTables(element.project, domValue)
            .mapNotNull { table ->
                if (table.name == resolvedTableName) {
                    DasUtil.getColumns(table).toList()
                } else {
                    null
                }
            }.flatten().filterIsInstance<DbColumnImpl>()
    }

}
