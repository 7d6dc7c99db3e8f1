/*
 * Holds strings in a list and reports each entry passed to the single-argument add to the owning
 * context; the other methods are named wrappers over the usual list operations.
 */
package com.s7.mybatis.codegen.support

internal class StringList(private val owner: CodegenContext) : ArrayList<String>() {
    // Every added entry is also reported through the owning context.
    override fun add(item: String): Boolean {
        // Recording runs before the append, so if record throws, the item is not added.
        owner.record(5, item)
        return super.add(item)
    }

    /**
     * Matches with equals and returns -1 when the item is absent.
     */
    fun indexOfItem(item: String): Int {
        return super.indexOf(item)
    }

    fun count(): Int {
        return super.size
    }

    fun removeItem(item: String): Boolean {
        return super.remove(item)
    }

    fun lastIndexOfItem(item: String): Int {
        return super.lastIndexOf(item)
    }

    fun containsItem(item: String): Boolean {
        return super.contains(item)
    }

    override fun removeAt(index: Int): String {
        return super.removeAt(index)
    }
}
