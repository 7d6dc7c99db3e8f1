/*
 * Presents an IProperty as a ConfigTarget while holding it only softly, so the property can still
 * be garbage-collected.
 */
package com.mybatis.reference;

import com.intellij.lang.properties.IProperty;
import com.intellij.psi.PsiElement;
import com.intellij.reference.SoftReference;

public class PropertyWrapper implements ConfigTarget {
    private final SoftReference<IProperty> propertyRef;

    public PropertyWrapper(final IProperty property) {
        propertyRef = new SoftReference<>(property);
    }

    @Override
    public String getName() {
        // Each getter reads the reference again; once it is cleared, names and values come back as
        // empty strings and the element as null.
        final IProperty property = propertyRef.get();
        return property == null ? "" : property.getName();
    }

    @Override
    public String getValue() {
        final IProperty property = propertyRef.get();
        return property == null ? "" : property.getValue();
    }

    @Override
    public PsiElement getPsiElement() {
        final IProperty property = propertyRef.get();
        return property == null ? null : property.getPsiElement();
    }
}
