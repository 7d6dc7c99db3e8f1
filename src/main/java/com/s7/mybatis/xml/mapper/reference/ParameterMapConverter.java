package com.s7.mybatis.xml.mapper.reference;

import com.intellij.util.xml.GenericAttributeValue;

import com.s7.mybatis.xml.mapper.converter.MapperIdConverter;
import com.s7.mybatis.xml.mapper.elements.ParameterMapElement;
import com.s7.mybatis.xml.mapper.elements.Mapper;

import java.util.stream.Stream;

import org.jetbrains.annotations.NotNull;

/**
 * Names a parameterMap of the mapper.
 */
public class ParameterMapConverter extends MapperIdConverter {
  @Override
  protected Stream<? extends GenericAttributeValue<?>> idsOf(@NotNull Mapper mapper) {
    return mapper.getParameterMaps().stream().map(ParameterMapElement::getId);
  }
}
