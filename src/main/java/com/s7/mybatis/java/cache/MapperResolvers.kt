/*
 * Creates a resolver over the mapper files whose namespace is a class's qualified name. The file
 * search runs inside the returned lambda, not when the resolver is created.
 */
package com.s7.mybatis.java.cache

import com.intellij.psi.PsiClass
import com.s7.mybatis.cache.Caches
import com.s7.mybatis.cache.ElementResolver
import com.s7.mybatis.cache.MapperResolver
import com.s7.mybatis.cache.PsiLookup

/** Resolvers over the mapper files whose namespace is a given class. */
object MapperResolvers {
    @JvmStatic
    fun create(psiClass: PsiClass?): MapperResolver {
        // A null class, or one with no qualified name, gets a resolver that always returns an
        // empty list.
        val name = psiClass?.qualifiedName ?: return ElementResolver { emptyList() }
        val project = psiClass.project
        return ElementResolver { PsiLookup(project).resolvers(Caches.getMapperFiles(project)).filter { it.hasNamespace(name) } }
    }
}
