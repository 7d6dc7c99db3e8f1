/*
 * Gives nested DOM elements the Java class they are interpreted against by asking the nearest
 * enclosing context element for getContextClass.
 */
package com.s7.mybatis.xml.mapper.elements;

import com.intellij.psi.PsiClass;
import com.intellij.util.xml.DomElement;

import java.util.Optional;

import org.jetbrains.annotations.Nullable;

import com.s7.mybatis.utils.DomUtils;

public interface TypeContextElement extends MapperDomElement {
    // Nearest enclosing type context; moves up one level when DomUtils excludes the nearest one
    static Optional<PsiClass> findTypeClass(DomElement domElement) {
        TypeContextElement current = domElement.getParentOfType(TypeContextElement.class, false);
        // Only one extra level is tried; if that ancestor is also unsuitable it is still used.
        if (current != null && DomUtils.isExcluded(current, domElement)) {
            current = current.getParentOfType(TypeContextElement.class, true);
        }
        // Empty both when no context element encloses the element and when the context has no
        // class.
        return Optional.ofNullable(current == null ? null : current.getContextClass());
    }

    @Nullable
    PsiClass getContextClass();
}
