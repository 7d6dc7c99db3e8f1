/*
 * DOM view of a package tag, as listed by MappersElement, whose name attribute resolves to a
 * PsiPackage through the platform's PsiPackageConverter.
 */
package com.s7.mybatis.xml.dom.config;

import com.intellij.psi.PsiPackage;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.PsiPackageConverter;

public interface PackageElement extends ConfigBase {

    @Attribute(value = "name")
    @Convert(PsiPackageConverter.class)
    GenericAttributeValue<PsiPackage> getName();
}
