/*
 * Adapts an AttributeContainer to Source. The value and its PSI element both come from the
 * container's value attribute, regardless of the PsiClass passed in. getKey returns the same
 * shared constant for every instance.
 */
package com.s7.mybatis.xml.inspection;

import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.util.xml.GenericAttributeValue;
import com.s7.mybatis.xml.dom.config.AttributeContainer;

import org.jetbrains.annotations.Nullable;

class DomSource implements Source {

    private final AttributeContainer delegate;

    DomSource(AttributeContainer delegate) {
        this.delegate = delegate;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Nullable
    @Override
    public String getValue(@Nullable PsiClass psiClass) {
        return delegate.getValueText();
    }

    @Nullable
    @Override
    public PsiElement getElement(@Nullable PsiClass psiClass) {
        return delegate.getValueAttribute().getXmlAttributeValue();
    }

    @Nullable
    @Override
    public String getAttributeValue() {
        GenericAttributeValue attribute = delegate.getExtraAttribute();
        // The extra attribute is optional, so a container without one yields null here.
        return attribute != null ? attribute.getStringValue() : null;
    }

    private static final String key = "".intern();
}
