/*
 * Converter whose only behaviour is passing the aliasName constant to the AbstractConverter
 * constructor.
 */
package com.s7.mybatis.xml.converter;

import com.s7.mybatis.xml.reference.AbstractConverter;

public class TypeAliasConverter extends AbstractConverter {
    private static final String aliasName = "";

    public TypeAliasConverter() {
        super(aliasName);
    }
}
