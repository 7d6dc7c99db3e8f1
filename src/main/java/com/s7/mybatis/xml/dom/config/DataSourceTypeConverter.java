/*
 * Converts a dataSource type value. The names UNPOOLED, POOLED and JNDI each map to a
 * ConverterByName, and getIdConverter supplies a converter bound to the DataSourceFactory class
 * name. The environment id is read from the value's grandparent element.
 */
package com.s7.mybatis.xml.dom.config;

import com.intellij.util.xml.Converter;
import com.intellij.util.xml.GenericDomValue;

import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.jetbrains.annotations.NotNull;

import com.s7.mybatis.xml.converter.ConverterByName;
import com.s7.mybatis.xml.converter.ElementConverter;
import com.s7.mybatis.xml.reference.AbstractConverter;

/** dataSource@type: one of the built-in data source names, or a DataSourceFactory class. */
public class DataSourceTypeConverter extends ElementConverter {

    public DataSourceTypeConverter() {
        // Each key is the name itself, and its function builds a ConverterByName for the given DOM
        // value; toMap throws on a duplicate key, so the names must stay distinct.
        super(Stream.of("UNPOOLED", "POOLED", "JNDI").collect(
                Collectors.<String, String, Function<GenericDomValue, Converter>>toMap(name -> name, ConverterByName::new)));
    }

    @Override
    protected Optional<String> getEnvironmentId(@NotNull GenericDomValue value) {
        // The value sits on dataSource, whose parent is the environment; any other grandparent
        // fails the cast, and an environment without an id gives an empty Optional.
        return Optional.ofNullable(((EnvironmentElement) value.getParent().getParent()).getId().getStringValue());
    }

    @Override
    protected Converter getIdConverter() {
        return new AbstractConverter("org.apache.ibatis.datasource.DataSourceFactory");
    }
}
