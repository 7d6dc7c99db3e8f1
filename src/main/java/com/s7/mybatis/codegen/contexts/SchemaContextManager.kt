/*
 * Keeps a per-project list of bindings from a file URL to a data source id and schema name, saved
 * in the workspace file. updateSchema swaps out any binding for the file's URL and appends a new
 * one. findSchema looks that binding up by URL and resolves it against the project's current data
 * sources. getState drops duplicate file entries before saving, and loadState copies saved fields
 * onto this instance.
 */
package com.s7.mybatis.codegen.contexts

import com.intellij.database.model.DasNamespace
import com.intellij.database.psi.DbDataSource
import com.intellij.database.psi.DbPsiFacade
import com.intellij.database.util.DasUtil
import com.intellij.openapi.components.PersistentStateComponent
import com.intellij.openapi.components.ServiceManager
import com.intellij.openapi.components.State
import com.intellij.openapi.components.Storage
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiFile
import com.intellij.util.xmlb.XmlSerializerUtil
import kotlin.jvm.JvmField

/**
 * Persistent state component that tracks file - schema bindings.
 *
 */
@State(name = "SchemaContextState", storages = [Storage("\$WORKSPACE_FILE\$")])
class SchemaContextManager : PersistentStateComponent<SchemaContextManager> {

    @JvmField
    var contextSchemas = mutableListOf<ContextSchema>()

    /**
     * distinctBy keeps only the first entry for each file URL, so older entries win over later
     * ones with the same file.
     */
    override fun getState(): SchemaContextManager = apply {
        contextSchemas = (contextSchemas
            .distinctBy(ContextSchema::file)
            .toMutableList())
    }

    override fun loadState(manager: SchemaContextManager) {
        XmlSerializerUtil.copyBean(manager, this)
    }

    fun updateSchema(file: PsiFile, datasource: DbDataSource, schema: DasNamespace) {
        // Removing the old entry first means that, through this method, each file URL has at most
        // one binding.
        findContextSchema(file)?.let {
            contextSchemas.remove(it)
        }
        contextSchemas.add(ContextSchema(file.virtualFile.url, datasource.uniqueId, schema.name))
    }

    fun findSchema(file: PsiFile): DasNamespace? {
        return findContextSchema(file)?.schema(file.project)
    }

    private fun findContextSchema(file: PsiFile): ContextSchema? {
       return contextSchemas.find { it.file == file.virtualFile.url }
    }

    data class ContextSchema(
        @JvmField var file: String = "",
        @JvmField var datasourceId: String = "",
        @JvmField var schema: String = "") : Comparable<ContextSchema> {

        /**
         * Yields null when no data source has the stored id or none of its schemas has the stored
         * name.
         */
        fun schema(project: Project): DasNamespace? {
            return DbPsiFacade.getInstance(project).findDataSource(datasourceId)?.let {
                DasUtil.getSchemas(it).find { schema == it.name }
            }
        }

        override fun compareTo(other: ContextSchema): Int = 0
    }

    companion object {
        fun getInstance(project: Project): SchemaContextManager {
            return ServiceManager.getService(project, SchemaContextManager::class.java)
        }
    }
}
