/*
 * DOM model of a properties tag: a resource converted to properties files by
 * PropertiesFileConverter, a url kept as text, and property children.
 */
package com.s7.mybatis.xml.dom.config;

import com.intellij.lang.properties.psi.PropertiesFile;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.SubTagList;

import java.util.Collection;
import java.util.List;

import com.s7.mybatis.xml.reference.PropertiesFileConverter;

public interface PropertiesElement extends ConfigBase {

    @Attribute("resource")
    @Convert(PropertiesFileConverter.class)
    GenericAttributeValue<Collection<PropertiesFile>> getResource();

    /**
     * No converter is declared, so the url value is kept as an unchecked string.
     */
    @Attribute("url")
    GenericAttributeValue<String> getUrl();

    @SubTagList("property")
    List<PropertyElement> getProperties();
}
