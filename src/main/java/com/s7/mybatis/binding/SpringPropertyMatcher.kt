/*
 * Decides whether a DOM element is a value inside the named property of a bean that the resolver
 * accepts. It rejects a null element first, then a non-matching bean, then any element that is not
 * a value, and finally compares the enclosing property's name.
 */
package com.s7.mybatis.binding

import com.intellij.spring.model.xml.beans.SpringProperty
import com.intellij.util.xml.DomElement
import com.intellij.util.xml.GenericDomValue

/**
 * Matches DOM values inside the expected property of a Spring bean.
 */
class SpringPropertyMatcher private constructor() {

    companion object {
        /**
         * These getters read the tag names again on each access instead of storing them.
         */
        private val elementName
            get() = SpringTagNames.elementName()

        private val propertyName
            get() = SpringTagNames.propertyName()

        private val valueTag
            get() = SpringTagNames.valueTag()

        private val refTag
            get() = SpringTagNames.refTag()

        /**
         * Check that [element] is a value inside the expected property of a matching bean.
         */
        @JvmStatic
        fun isPropertyMatch(element: DomElement?): Boolean {
            if (element == null) {
                return false
            }

            // The bean check runs before the type check, so any non-null DomElement reaches the
            // resolver.
            val matches = SpringResolver.of(element, elementName).matches()

            if (!matches) {
                return false
            }

            // Only GenericDomValue elements qualify. The non-strict parent lookup can return the
            // element itself, and no enclosing property gives false.
            return if (element is GenericDomValue<*>) {
                val property: SpringProperty = element.getParentOfType(SpringProperty::class.java, false)
                    ?: return false

                // A null name string gives false.
                propertyName == property.name.stringValue
            } else {
                false
            }

        }
    }
}
