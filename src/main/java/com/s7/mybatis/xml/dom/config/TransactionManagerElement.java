/*
 * DOM model of a transactionManager tag: a type attribute checked by
 * TransactionManagerTypeConverter, plus property children from PropertiesHolder.
 */
package com.s7.mybatis.xml.dom.config;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

public interface TransactionManagerElement extends ConfigBase, PropertiesHolder {

    @Attribute("type")
    @Convert(TransactionManagerTypeConverter.class)
    GenericAttributeValue<String> getType();
}
