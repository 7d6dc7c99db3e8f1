/*
 * Lists the schemas of every data source in the element's project, keeping only DbNamespaceImpl
 * instances for the DbFetcher base.
 */
package com.s7.mybatis.codegen.dbloader

import com.intellij.database.psi.DbNamespaceImpl
import com.intellij.database.psi.DbPsiFacade
import com.intellij.database.util.DasUtil
import com.intellij.psi.PsiElement

class NamespaceFetcher(
    private val element: PsiElement,
    val label: String,
    nameElement: PsiElement, prefix: String
    ) : DbFetcher<DbNamespaceImpl>(nameElement, prefix) {

    override fun fetch(): List<DbNamespaceImpl> {
        val dasRoot = DbPsiFacade.getInstance(element.project).dataSources
        // Schemas of all data sources are merged into one list before the type filter.
        return dasRoot.flatMap {
            DasUtil.getSchemas(it)
        }.filterIsInstance<DbNamespaceImpl>()
    }

}
