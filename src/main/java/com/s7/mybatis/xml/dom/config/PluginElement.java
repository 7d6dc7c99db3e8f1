/*
 * DOM view of a single plugin tag: the interceptor attribute resolves to a PsiClass via
 * InterceptorConverter, and PropertiesHolder is extended as well.
 */
package com.s7.mybatis.xml.dom.config;

import com.intellij.psi.PsiClass;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

public interface PluginElement extends ConfigBase, PropertiesHolder {

    @Attribute(value = "interceptor")
    @Convert(InterceptorConverter.class)
    GenericAttributeValue<PsiClass> getInterceptor();

}
