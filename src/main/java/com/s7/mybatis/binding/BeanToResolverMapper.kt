/*
 * Adapts a Spring bean pointer into a resolver bound to one fixed name, as a
 * java.util.function.Function for stream mapping.
 */
package com.s7.mybatis.binding

import com.intellij.spring.model.CommonSpringBean
import com.intellij.spring.model.SpringBeanPointer
import java.util.function.Function

/**
 * Map [SpringBeanPointer] to [SpringResolver].
 */
private class BeanToResolverMapper(private val name: String) : Function<SpringBeanPointer<CommonSpringBean>, SpringResolver> {
    override fun apply(springBeanPointer: SpringBeanPointer<CommonSpringBean>): SpringResolver {
        // The same name is passed for every bean pointer.
        return SpringResolver.of(springBeanPointer, name)
    }

}
