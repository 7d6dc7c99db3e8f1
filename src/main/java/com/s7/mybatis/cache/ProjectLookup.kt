/*
 * Collects the project-scope files that hold any ElementType key in the MyBatis XML index,
 * querying once per type. The LinkedHashSet drops files found under several types and keeps the
 * order in which they were first met.
 */
package com.s7.mybatis.cache

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.search.GlobalSearchScope
import com.intellij.util.indexing.FileBasedIndex
import com.s7.mybatis.xml.index.MybatisXmlIndex

/**
 * Finds the project's XML files that the index holds mapper elements for.
 */
class ProjectLookup(private val project: Project) {
    fun files(): Set<VirtualFile> {
        val index = FileBasedIndex.getInstance()
        val scope = GlobalSearchScope.projectScope(project)
        return MapperItemSource.types().flatMapTo(LinkedHashSet()) {
            index.getContainingFiles(MybatisXmlIndex.indexId, it, scope)
        }
    }
}
