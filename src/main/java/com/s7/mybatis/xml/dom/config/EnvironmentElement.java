/*
 * DOM view of one environment tag, exposing its id attribute together with its transactionManager
 * and dataSource child tags.
 */
package com.s7.mybatis.xml.dom.config;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.NameValue;
import com.intellij.util.xml.SubTag;

import com.s7.mybatis.xml.converter.IdConverter;

public interface EnvironmentElement extends ConfigBase {

    @Attribute(value = "id")
    @Convert(IdConverter.class)
    @NameValue
    GenericAttributeValue<String> getId();

    @SubTag(value = "transactionManager")
    TransactionManagerElement getTransactionManager();

    @SubTag(value = "dataSource")
    DataSourceElement getDataSource();
}
