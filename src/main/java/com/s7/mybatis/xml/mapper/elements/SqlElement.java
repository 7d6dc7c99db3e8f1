package com.s7.mybatis.xml.mapper.elements;

/**
 * A reusable sql fragment, named by id and pulled in through include.
 */
public interface SqlElement extends IdentifiedElement, DynamicContainerElement, DatabaseIdElement, MapperLevelElement {
}
