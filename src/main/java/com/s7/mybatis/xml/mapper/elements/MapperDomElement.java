package com.s7.mybatis.xml.mapper.elements;

import com.s7.mybatis.xml.DomBase;

/**
 * Base of every tag in a mapper file.
 */
public interface MapperDomElement extends DomBase {
}
