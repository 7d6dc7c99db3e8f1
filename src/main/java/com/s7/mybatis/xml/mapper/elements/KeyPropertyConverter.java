package com.s7.mybatis.xml.mapper.elements;

import com.s7.mybatis.xml.mapper.converter.PropertyFieldConverter;

/**
 * keyProperty names a field of the statement's parameter class.
 */
public class KeyPropertyConverter extends PropertyFieldConverter {
    public KeyPropertyConverter() {
        super(ParameterClassResolver.INSTANCE);
    }
}
