package com.s7.mybatis.xml.mapper.elements;

import com.s7.mybatis.xml.reference.AbstractConverter;

/**
 * lang names a LanguageDriver implementation or alias.
 */
public class LanguageDriverConverter extends AbstractConverter {
    public LanguageDriverConverter() {
        super("org.apache.ibatis.scripting.LanguageDriver");
    }
}
