package com.s7.mybatis.xml.dom.config;

import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.SubTagList;

import java.util.List;

/** A tag with {@code <property>} children. */
public interface PropertiesHolder extends DomElement {

    @SubTagList("property")
    List<PropertyElement> getProperties();
}
