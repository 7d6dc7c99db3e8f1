package com.s7.mybatis.cache

import com.intellij.openapi.project.Project
import java.util.function.Supplier

/**
 * Создает резолвер для конкретного проекта.
 *
 * @param project текущий проект IDE.
 */
internal class ResolverSupplier(
    private val project: Project
) : Supplier<MapperResolver> {

    override fun get() = ElementResolver(PsiLookup(project), ProjectLookup(project))
}
