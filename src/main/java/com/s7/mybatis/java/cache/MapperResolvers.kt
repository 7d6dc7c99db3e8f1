package com.s7.mybatis.java.cache

import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiClass
import com.intellij.psi.PsiElement
import com.s7.mybatis.cache.Caches
import com.s7.mybatis.cache.ElementLookup
import com.s7.mybatis.cache.MapperQuery
import com.s7.mybatis.cache.MapperResolver
import com.s7.mybatis.cache.PsiLookup
import com.s7.mybatis.xml.index.ElementType

/** Resolvers over the mapper files whose namespace is a given class. */
object MapperResolvers {
    @JvmStatic
    fun create(psiClass: PsiClass?): MapperResolver {
        val name = psiClass?.qualifiedName ?: return ClassMapperResolver(emptyList())
        val project = psiClass.project
        return ClassMapperResolver(PsiLookup(project).resolvers(Caches.getMapperFiles(project)).filter { it.hasNamespace(name) })
    }
}

private class ClassMapperResolver(private val resolvers: List<MapperResolver>) : MapperResolver {
    override fun isRelevant(query: MapperQuery) = resolvers.any { it.isRelevant(query) }
    override fun findTargets(query: MapperQuery) = ElementLookup.findMatchingElements(this, query)
    override fun findResults(query: MapperQuery) = resolvers.flatMap { it.findTargets(query) }
    override val files: Collection<VirtualFile> get() = resolvers.flatMap { it.files }
    override fun hasNamespace(namespace: String) = resolvers.any { it.hasNamespace(namespace) }
    override val classes: Collection<PsiClass> get() = resolvers.flatMap { it.classes }
    override val classNames: Collection<String> get() = resolvers.flatMap { it.classNames }.distinct()
    override fun findElements(namespace: String, type: ElementType, name: String): Collection<PsiElement> =
        resolvers.flatMap { it.findElements(namespace, type, name) }
    override fun getValues(namespace: String, type: ElementType) = resolvers.flatMap { it.getValues(namespace, type) }.distinct()
    override fun hasElement(namespace: String, type: ElementType) = resolvers.any { it.hasElement(namespace, type) }
}
