package com.s7.mybatis.utils;

import com.intellij.psi.PsiElement;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.DomUtil;
import com.intellij.util.xml.GenericAttributeValue;

import java.util.Set;

public class DomUtils {

    public static DomElement getDomElement(PsiElement element) {
        return DomUtil.getDomElement(element);
    }

    /** The column and property attributes of the context element itself are read in the enclosing context. */
    public static boolean isExcluded(DomElement current, DomElement element) {
        return element instanceof GenericAttributeValue && current.equals(element.getParent())
                && Set.of("column", "property").contains(element.getXmlElementName());
    }
}
