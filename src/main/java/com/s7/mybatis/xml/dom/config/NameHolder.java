/*
 * A config element exposing its name attribute as a string value.
 */
package com.s7.mybatis.xml.dom.config;

import com.intellij.util.xml.GenericAttributeValue;

public interface NameHolder extends ConfigBase {

    GenericAttributeValue<String> getName();
}
