package com.s7.mybatis.xml.mapper.info;

import com.s7.mybatis.cache.MapperResolver;

import org.jetbrains.annotations.NotNull;

/**
 * A mapper class, by name, and the resolver of its mapper elements.
 */
public interface MapperClassInfo {
    @NotNull
    MapperResolver getResolver();

    @NotNull
    String getClassName();
}
