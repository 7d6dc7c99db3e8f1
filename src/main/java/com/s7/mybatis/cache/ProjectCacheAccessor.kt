package com.s7.mybatis.cache

import com.intellij.openapi.project.Project

object ProjectCacheAccessor {
    /**
     * Возвращает кэш MyBatis для проекта; если его ещё нет,
     * создаёт и сохраняет в пользовательских данных [project].
     *
     * @param project текущий проект IDE.
     * @return экземпляр [CacheService], привязанный к проекту.
     */
    fun getCache(project: Project): CacheService {
        var cache = project.getUserData(cacheKey())

        if (cache == null) {
            cache = CacheService(project)
            project.putUserData(cacheKey(), cache)
        }

        return cache
    }

    private fun cacheKey() = CacheService.userDataKey()
}
