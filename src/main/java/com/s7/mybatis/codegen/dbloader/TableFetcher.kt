/*
 * Supplies the tables DbHelper's table resolver finds for the DOM value in the element's project,
 * returning the resolver's list as is, with no filtering by name.
 */
package com.s7.mybatis.codegen.dbloader

import com.intellij.database.psi.DbTableImpl
import com.intellij.psi.PsiElement
import com.intellij.util.xml.GenericDomValue

class TableFetcher(
    private val element: PsiElement,
    val domValue: GenericDomValue<*>,
    val tableName: String,
    nameElement: PsiElement,
    prefix: String
) : DbFetcher<DbTableImpl>(nameElement, prefix) {

    override fun fetch(): List<DbTableImpl> {
        return DbHelper.tableResolver.resolveTables(element.project, domValue)
    }
}
