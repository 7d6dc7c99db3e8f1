/*
 * Mixin for a mapper tag whose required namespace attribute resolves to a Java class via
 * NamespaceConverter.
 */
package com.s7.mybatis.xml.mapper.elements;

import com.intellij.psi.PsiClass;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

public interface NamespaceElement extends MapperDomElement {
    @Attribute("namespace")
    @Required
    @Convert(NamespaceConverter.class)
    GenericAttributeValue<PsiClass> getNamespace();
}
