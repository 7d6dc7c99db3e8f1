package com.s7.mybatis.xml.mapper.converter;

import com.intellij.util.xml.GenericAttributeValue;

import com.s7.mybatis.xml.mapper.elements.ResultMapElement;
import com.s7.mybatis.xml.mapper.elements.Mapper;

import java.util.stream.Stream;

import org.jetbrains.annotations.NotNull;

/**
 * Names a resultMap of the mapper.
 */
public class ResultMapConverter extends MapperIdConverter {
    @Override
    protected Stream<? extends GenericAttributeValue<?>> idsOf(@NotNull Mapper mapper) {
        return mapper.getResultMaps().stream().map(ResultMapElement::getId);
    }
}
