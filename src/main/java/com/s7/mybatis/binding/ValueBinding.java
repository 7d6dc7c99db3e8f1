/*
 * Pairs a value with its SpringValue and reports completeness, with the shared
 * BindingFlags.enabled flag deciding whether the value itself is required.
 */
package com.s7.mybatis.binding;

import com.intellij.spring.model.xml.beans.SpringValue;

class ValueBinding<V> {
    private final V value;
    private final SpringValue springValue;

    ValueBinding(V value, SpringValue springValue) {
        this.value = value;
        this.springValue = springValue;
    }

    V getValue() {
        return value;
    }

    SpringValue getSpringValue() {
        return springValue;
    }

    boolean isComplete() {
        // With the shared flag set, only the Spring value is required
        if (!BindingFlags.enabled && value == null) {
            return false;
        }
        return springValue != null;
    }
}
