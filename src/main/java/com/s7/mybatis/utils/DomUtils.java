package com.s7.mybatis.utils;

import com.intellij.psi.PsiElement;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.DomUtil;
import com.intellij.util.xml.GenericAttributeValue;

public class DomUtils {

    public static DomElement getDomElement(PsiElement element) {
        return DomUtil.getDomElement(element);
    }

    /** An attribute of the context element itself is read in the enclosing context. */
    public static boolean isExcluded(DomElement current, DomElement element) {
        return element instanceof GenericAttributeValue && current.equals(element.getParent());
    }
}
