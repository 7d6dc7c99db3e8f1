/*
 * An AbstractConverter bound to the class name org.apache.ibatis.plugin.Interceptor.
 */
package com.s7.mybatis.xml.dom.config;

import com.s7.mybatis.xml.reference.AbstractConverter;

public class InterceptorConverter extends AbstractConverter {

    public InterceptorConverter() {
        super("org.apache.ibatis.plugin.Interceptor");
    }
}
