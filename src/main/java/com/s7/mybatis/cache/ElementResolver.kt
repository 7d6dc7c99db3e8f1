/*
 * Combines several mapper resolvers into one: each query fans out to the children and their
 * results are joined. The secondary constructor builds the children from the project's indexed
 * mapper files. Namespace queries consult only the children that report that namespace.
 */
package com.s7.mybatis.cache

import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiClass
import com.intellij.psi.PsiElement
import com.s7.mybatis.xml.index.ElementType

/**
 * Resolver over the mapper files of a project, or over those of one class.
 */
class ElementResolver(source: () -> List<MapperResolver>) : MapperResolver {
    constructor(psiLookup: PsiLookup, projectLookup: ProjectLookup) : this({ psiLookup.resolvers(projectLookup.files()) })

    /**
     * lazy runs the supplier at most once, synchronised by default, so this instance keeps the
     * child list from its first use.
     */
    private val resolvers: List<MapperResolver> by lazy(source)

    private fun inNamespace(namespace: String) = resolvers.filter { it.hasNamespace(namespace) }

    override fun isRelevant(query: MapperQuery): Boolean = resolvers.any { it.isRelevant(query) }

    /**
     * findTargets goes through ElementLookup with this combined resolver. findResults instead asks
     * each child's findTargets directly.
     */
    override fun findTargets(query: MapperQuery): Collection<PsiElement> =
        ElementLookup.findMatchingElements(this, query)

    override fun findResults(query: MapperQuery): Collection<PsiElement> =
        resolvers.flatMap { it.findTargets(query) }

    override val files: Collection<VirtualFile>
        get() = resolvers.flatMap { it.files }

    override fun hasNamespace(namespace: String): Boolean = resolvers.any { it.hasNamespace(namespace) }

    override val classes: Collection<PsiClass>
        get() = resolvers.flatMap { it.classes }

    /**
     * Class names and values are de-duplicated because several files may list the same ones.
     * Files, classes and elements are not de-duplicated.
     */
    override val classNames: Collection<String>
        get() = resolvers.flatMap { it.classNames }.distinct()

    override fun findElements(namespace: String, type: ElementType, name: String): Collection<PsiElement> =
        inNamespace(namespace).flatMap { it.findElements(namespace, type, name) }

    override fun getValues(namespace: String, type: ElementType): Collection<String> =
        inNamespace(namespace).flatMap { it.getValues(namespace, type) }.distinct()

    override fun hasElement(namespace: String, type: ElementType): Boolean =
        inNamespace(namespace).any { it.hasElement(namespace, type) }
}
