/*
 * DOM view of the objectFactory tag: its type attribute resolves to a PsiClass via
 * ObjectFactoryConverter, and it also extends PropertiesHolder.
 */
package com.s7.mybatis.xml.dom.config;

import com.intellij.psi.PsiClass;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

public interface ObjectFactoryElement extends ConfigBase, PropertiesHolder {

    @Attribute(value = "type")
    @Convert(ObjectFactoryConverter.class)
    GenericAttributeValue<PsiClass> getType();

}
