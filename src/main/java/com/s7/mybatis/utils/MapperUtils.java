package com.s7.mybatis.utils;

import com.intellij.util.xml.DomElement;
import com.s7.mybatis.xml.mapper.elements.Mapper;

import org.jetbrains.annotations.Nullable;

public class MapperUtils {

    /** The element is the namespace of a mapper and both are still valid. */
    public static boolean isValid(@Nullable Mapper mapper, DomElement element) {
        return mapper != null && mapper.isValid() && element.isValid() && element.equals(mapper.getNamespace());
    }
}
