package com.s7.mybatis.xml.dom.config;

import com.s7.mybatis.xml.converter.IdConverter;

/** A property name declares the property: the text is the value. */
public class PropertyNameConverter extends IdConverter {
}
