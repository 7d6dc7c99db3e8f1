/*
 * Turns virtual files into mapper resolvers. Files that do not load as XML PSI are skipped, and so
 * are XML files without a Mapper DOM root. Each kept file gets its resolver from MapperReferences,
 * in input order.
 */
package com.s7.mybatis.cache

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiManager
import com.intellij.psi.xml.XmlFile
import com.intellij.util.xml.DomManager
import com.s7.mybatis.xml.mapper.elements.Mapper

/**
 * Gives the resolvers of the files that are mapper files.
 */
class PsiLookup(private val project: Project) {
    fun resolvers(files: Collection<VirtualFile>): List<MapperResolver> {
        val psiManager = PsiManager.getInstance(project)
        val domManager = DomManager.getDomManager(project)
        return files.mapNotNull { psiManager.findFile(it) as? XmlFile }
            .filter { domManager.getFileElement(it, Mapper::class.java) != null }
            .map { MapperReferences.forFile(it) }
    }
}
