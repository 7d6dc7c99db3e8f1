package com.s7.mybatis.xml.mapper.elements;

/**
 * An arg tag; it has the same attributes as idArg.
 */
public interface ConstructorValue extends ConstructorArg {
}
