/*
 * DOM model of a dataSource tag: its type attribute, checked by DataSourceTypeConverter, and its
 * property child tags.
 */
package com.s7.mybatis.xml.dom.config;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.PsiClassConverter;
import com.intellij.util.xml.SubTagList;

import java.util.List;

public interface DataSourceElement extends ConfigBase {

    @Attribute(value = "type")
    @Convert(DataSourceTypeConverter.class)
    GenericAttributeValue<PsiClassConverter> getType();

    /**
     * Each property child becomes one PropertyElement, in document order.
     */
    @SubTagList(value = "property")
    List<PropertyElement> getProperties();

}
