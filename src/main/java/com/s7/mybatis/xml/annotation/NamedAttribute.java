/*
 * Pairs a DOM attribute value with a display name; the annotator keeps only instances whose
 * attribute exists and uses the name to label each removal fix.
 */
package com.s7.mybatis.xml.annotation;

import com.intellij.util.xml.GenericAttributeValue;

public class NamedAttribute {

    private final GenericAttributeValue attribute;
    private final String name;

    public NamedAttribute(GenericAttributeValue attribute, String name) {
        this.attribute = attribute;
        this.name = name;
    }

    boolean isPresent() {
        return attribute.exists();
    }

    static String getName(NamedAttribute attribute) {
        return attribute.name;
    }

    static GenericAttributeValue getAttribute(NamedAttribute attribute) {
        return attribute.attribute;
    }
}
