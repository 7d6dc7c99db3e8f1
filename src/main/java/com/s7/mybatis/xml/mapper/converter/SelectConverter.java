package com.s7.mybatis.xml.mapper.converter;

import com.intellij.util.xml.GenericAttributeValue;

import com.s7.mybatis.xml.mapper.elements.SelectElement;
import com.s7.mybatis.xml.mapper.elements.Mapper;

import java.util.stream.Stream;

import org.jetbrains.annotations.NotNull;

/**
 * Names a select statement of the mapper.
 */
public class SelectConverter extends MapperIdConverter {
    @Override
    protected Stream<? extends GenericAttributeValue<?>> idsOf(@NotNull Mapper mapper) {
        return mapper.getSelects().stream().map(SelectElement::getId);
    }
}
