/*
 * Returns every ElementType constant, as a new array on each call.
 */
package com.s7.mybatis.cache

import com.s7.mybatis.xml.index.ElementType

object MapperItemSource {
    fun types(): Array<ElementType> = ElementType.values()
}
