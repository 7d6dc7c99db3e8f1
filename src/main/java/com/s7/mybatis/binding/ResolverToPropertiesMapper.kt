package com.s7.mybatis.binding

import com.intellij.spring.model.xml.beans.SpringProperty
import java.util.function.Function
import java.util.stream.Stream

/**
 * Map [SpringResolver] to a [Stream] of the [SpringProperty] entries it finds for [name].
 */
private class ResolverToPropertiesMapper(private val name: String) : Function<SpringResolver, Stream<SpringProperty>> {
    override fun apply(resolver: SpringResolver): Stream<SpringProperty> {
        return resolver.findProperties(name)
    }
}
