package com.s7.mybatis.xml.mapper.elements;

/**
 * A result tag; it has the same attributes as id.
 */
public interface ResultElement extends IdElement {
}
