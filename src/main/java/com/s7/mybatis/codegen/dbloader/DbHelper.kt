/*
 * Finds the database tables a code-generator value may name. resolveName gives the value's raw
 * string.
 */
package com.s7.mybatis.codegen.dbloader

import com.intellij.database.model.ObjectKind
import com.intellij.database.psi.DbPsiFacade
import com.intellij.database.psi.DbTableImpl
import com.intellij.database.util.DasUtil
import com.intellij.openapi.project.Project
import com.intellij.util.xml.DomUtil
import com.intellij.util.xml.GenericDomValue
import com.s7.mybatis.codegen.contexts.SchemaContextManager

object DbHelper {
    val tableResolver = TableResolver

    object TableResolver {
        fun resolveName(value: GenericDomValue<*>): String? = value.stringValue

        /**
         * Tables of the schema chosen for the value's file, or of every data source when none is chosen.
         */
        fun resolveTables(project: Project, value: GenericDomValue<*>): List<DbTableImpl> {
            // A schema chosen for the value's file wins. Otherwise every schema of every data
            // source in the project is searched.
            val schemas = SchemaContextManager.getInstance(project).findSchema(DomUtil.getFile(value))?.let { listOf(it) }
                ?: DbPsiFacade.getInstance(project).dataSources.flatMap { DasUtil.getSchemas(it) }
            // Children of other kinds, and table objects of other classes, are dropped. An empty
            // list therefore means no tables were found.
            return schemas.flatMap { it.getDasChildren(ObjectKind.TABLE) }.filterIsInstance<DbTableImpl>()
        }
    }
}
