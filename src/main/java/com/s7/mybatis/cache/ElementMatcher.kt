package com.s7.mybatis.cache

/**
 * Stops the walk at the first item the query's element matches.
 */
class ElementMatcher(private val query: MapperQuery) : (MapperItem) -> Boolean {
    private var found = false

    override fun invoke(item: MapperItem): Boolean {
        found = query.matches(item)
        return !found
    }

    fun matches(): Boolean = found
}
