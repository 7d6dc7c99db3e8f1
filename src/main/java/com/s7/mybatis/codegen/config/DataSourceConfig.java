/*
 * Declares the DOM attributes of a data source element: driver class, connection URL, user and
 * password. Each is read as a string. Every attribute except the password is checked by the
 * converter named in its @Convert annotation.
 */
package com.s7.mybatis.codegen.config;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.Converter;
import com.intellij.util.xml.GenericAttributeValue;

import com.s7.mybatis.xml.converter.IdConverter;

import java.util.Collections;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/** Configuration of the database connection and its JDBC driver.
 */
public interface DataSourceConfig extends ConvertersConfig {

    /**
     * driverClass 属性: JDBC驱动类
     */
    @NotNull
    @Attribute("driverClass")
    @Convert(ClassNameConverter.class)
    GenericAttributeValue<String> getDriverClass();


    /**
     * connectionURL 属性: 数据库连接地址
     */
    @NotNull
    @Attribute("connectionURL")
    @Convert(ConnectionUrlConverter.class)
    GenericAttributeValue<String> getConnectionUrl();


    /**
     * userId 属性: 数据库用户
     */
    @NotNull
    @Attribute("userId")
    @Convert(IdConverter.class)
    GenericAttributeValue<String> getUserId();


    /**
     * password 属性: 数据库密码
     */
    @NotNull
    @Attribute("password")
    GenericAttributeValue<String> getPassword();

    /**
     * No named converters are supplied here, so each attribute depends only on its own annotation;
     * the password has none and stays plain text.
     */
    @Override
    @NotNull
    default Map<String, Converter> getConverters(){
        return Collections.emptyMap();
    }
}
