package com.s7.mybatis.xml.mapper.converter;

import com.s7.mybatis.xml.index.ElementType;

/**
 * Names a select statement of the mapper.
 */
public class SelectConverter extends MapperIdConverter {
    @Override
    protected ElementType elementType() {
        return ElementType.Select;
    }
}
