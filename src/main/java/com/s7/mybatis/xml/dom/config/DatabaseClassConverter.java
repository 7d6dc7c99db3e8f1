/*
 * An AbstractConverter bound to the class name org.apache.ibatis.mapping.DatabaseIdProvider.
 */
package com.s7.mybatis.xml.dom.config;

import com.s7.mybatis.xml.reference.AbstractConverter;

public class DatabaseClassConverter extends AbstractConverter {

    public DatabaseClassConverter() {
        super("org.apache.ibatis.mapping.DatabaseIdProvider");
    }
}
