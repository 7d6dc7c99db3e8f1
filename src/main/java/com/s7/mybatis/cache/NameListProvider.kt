package com.s7.mybatis.cache

import com.intellij.psi.util.CachedValueProvider

/**
 * Возвращает список имён классов из резолвера.
 *
 * @param cache кэш MyBatis.
 */
internal class NameListProvider(
    private val cache: CacheService
) : CachedValueProvider<List<String>> {

    override fun compute(): CachedValueProvider.Result<List<String>> {
        val resolver = Caches.resolverFor(cache.project)
        val names = resolver.classNames.toList()

        return Caches.resultFactory.create(names)
    }
}
