package com.s7.mybatis.xml.mapper.elements;

import com.intellij.util.xml.GenericAttributeValue;

import com.s7.mybatis.xml.mapper.converter.MapperIdConverter;

import java.util.stream.Stream;

import org.jetbrains.annotations.NotNull;

/**
 * The refid of an include: names a sql fragment of the mapper.
 */
public class SessionState extends MapperIdConverter {
    @Override
    protected Stream<? extends GenericAttributeValue<?>> idsOf(@NotNull Mapper mapper) {
        return mapper.getSqls().stream().map(SqlElement::getId);
    }
}
