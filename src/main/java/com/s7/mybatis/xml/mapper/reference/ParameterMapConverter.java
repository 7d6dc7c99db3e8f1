/*
 * Resolves a value to a parameterMap id of the mapper, as MapperIdConverter does for the element
 * type given.
 */
package com.s7.mybatis.xml.mapper.reference;

import com.s7.mybatis.xml.index.ElementType;
import com.s7.mybatis.xml.mapper.converter.MapperIdConverter;

/**
 * Names a parameterMap of the mapper.
 */
public class ParameterMapConverter extends MapperIdConverter {
  @Override
  protected ElementType elementType() {
    return ElementType.ParameterMap;
  }
}
