/*
 * Pairs a Spring bean, which may be null, with the class name it must be or inherit. It is built
 * either from a bean pointer or from the SpringBean enclosing a DOM element. Properties are read
 * only from XML-declared SpringBean beans that match.
 */
package com.s7.mybatis.binding

import com.intellij.psi.util.InheritanceUtil
import com.intellij.spring.model.CommonSpringBean
import com.intellij.spring.model.SpringBeanPointer
import com.intellij.spring.model.xml.beans.SpringBean
import com.intellij.spring.model.xml.beans.SpringProperty
import com.intellij.util.xml.DomElement
import java.util.stream.Stream

/** A Spring bean checked against the class it must be (or inherit). */
class SpringResolver private constructor(private val bean: CommonSpringBean?, private val className: String) {

    /**
     * With a null bean, the candidate class passed to isInheritor is null.
     */
    fun matches(): Boolean = InheritanceUtil.isInheritor(bean?.beanClass, className)

    /** The bean's properties of this name, when the bean matches. */
    fun findProperties(name: String): Stream<SpringProperty> =
        if (bean is SpringBean && matches()) bean.properties.stream().filter { it.name.stringValue == name }
        else Stream.empty()

    /**
     * The pointer form takes whatever bean the pointer currently gives.
     */
    companion object {
        @JvmStatic
        fun of(pointer: SpringBeanPointer<CommonSpringBean>, className: String) = SpringResolver(pointer.springBean, className)

        // With strict set to false, the element itself counts when it is a SpringBean. With no
        // such ancestor the bean is null.
        @JvmStatic
        fun of(element: DomElement, className: String) =
            SpringResolver(element.getParentOfType(SpringBean::class.java, false), className)
    }
}
