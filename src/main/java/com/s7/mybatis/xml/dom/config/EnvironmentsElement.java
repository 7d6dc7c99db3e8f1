/*
 * DOM view of the environments tag: a list of environment children and a default attribute whose
 * text is handled by ReferenceConverter.
 */
package com.s7.mybatis.xml.dom.config;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.SubTagList;

import java.util.List;

import com.s7.mybatis.xml.reference.ReferenceConverter;

public interface EnvironmentsElement extends ConfigBase {

    @Attribute(value = "default")
    @Convert(ReferenceConverter.class)
    GenericAttributeValue<String> getDefault();

    /**
     * Returns an empty list when there are no environment tags.
     */
    @SubTagList(value = "environment")
    List<EnvironmentElement> getEnvironments();
}
