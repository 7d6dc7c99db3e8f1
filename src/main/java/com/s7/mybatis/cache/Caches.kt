/*
 * Static entry point to the project's mapper data. File and class-name questions go to the project
 * cache. Element questions go to a resolver obtained through a new ResolverSupplier on each call.
 * Results made by ResultFactory depend on the out-of-code-block modification counter.
 */
package com.s7.mybatis.cache

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiElement
import com.intellij.psi.SmartPsiElementPointer
import com.intellij.psi.util.CachedValueProvider
import com.intellij.psi.util.PsiModificationTracker
import com.s7.mybatis.xml.index.ElementType

/**
 * Entry point to the mapper caches of a project.
 */
object Caches {
    internal val resultFactory = ResultFactory

    @JvmStatic
    fun resolverFor(project: Project): MapperResolver = ResolverSupplier(project).get()

    internal fun processor(project: Project) = QueryProcessor(resolverFor(project))

    internal fun resultOf(targets: List<SmartPsiElementPointer<PsiElement>>) = resultFactory.create(targets)

    @JvmStatic
    fun getMapperFiles(project: Project): List<VirtualFile> = ProjectCacheAccessor.getCache(project).files()

    @JvmStatic
    fun getNames(project: Project): Collection<String> = ProjectCacheAccessor.getCache(project).classNames()

    /**
     * The name must equal a cached class name exactly. containsMapper runs the same check.
     */
    @JvmStatic
    fun isMapperType(project: Project, name: String): Boolean = name in getNames(project)

    @JvmStatic
    fun containsMapper(project: Project, name: String): Boolean = isMapperType(project, name)

    /**
     * The arguments are reordered, since the resolver takes namespace, type and then id.
     */
    @JvmStatic
    fun findElements(project: Project, id: String, type: ElementType, namespace: String): Collection<PsiElement> =
        resolverFor(project).findElements(namespace, type, id)

    @JvmStatic
    fun hasElements(project: Project, namespace: String, type: ElementType): Boolean =
        resolverFor(project).hasElement(namespace, type)

    @JvmStatic
    fun findIds(project: Project, namespace: String, type: ElementType): Collection<String> =
        resolverFor(project).getValues(namespace, type)

    internal object ResultFactory {
        // Edits inside Java code blocks keep the cached list; other PSI changes drop it.
        fun <T> create(list: List<T>): CachedValueProvider.Result<List<T>> =
            CachedValueProvider.Result(list, PsiModificationTracker.OUT_OF_CODE_BLOCK_MODIFICATION_COUNT)
    }

    internal class QueryProcessor(private val resolver: MapperResolver) {
        fun process(query: MapperQuery): Collection<PsiElement> = resolver.findTargets(query)
    }
}
