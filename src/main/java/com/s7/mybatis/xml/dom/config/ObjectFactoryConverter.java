/*
 * An AbstractConverter bound to the class name org.apache.ibatis.reflection.factory.ObjectFactory.
 */
package com.s7.mybatis.xml.dom.config;

import com.s7.mybatis.xml.reference.AbstractConverter;

public class ObjectFactoryConverter extends AbstractConverter {

    public ObjectFactoryConverter() {
        super("org.apache.ibatis.reflection.factory.ObjectFactory");
    }
}
