package com.s7.mybatis.xml.mapper.elements;

import com.s7.mybatis.xml.index.ElementType;
import com.s7.mybatis.xml.mapper.converter.MapperIdConverter;

/**
 * The refid of an include: names a sql fragment of the mapper.
 */
public class SqlConverter extends MapperIdConverter {
    @Override
    protected ElementType elementType() {
        return ElementType.Sql;
    }
}
