package com.s7.mybatis.xml.mapper.converter;

import com.s7.mybatis.xml.index.ElementType;

/**
 * Names a resultMap of the mapper.
 */
public class ResultMapConverter extends MapperIdConverter {
    @Override
    protected ElementType elementType() {
        return ElementType.ResultMap;
    }
}
