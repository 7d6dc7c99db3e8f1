package com.s7.mybatis.xml.mapper.elements;

/**
 * Marks mapper-level tags that belong to no single statement, such as sql fragments.
 */
public interface MapperLevelElement extends MapperDomElement {
}
