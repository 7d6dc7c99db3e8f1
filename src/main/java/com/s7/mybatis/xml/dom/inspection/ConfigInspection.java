/*
 * Inspection for MyBatis config files that reports unresolved values through
 * XmlReferenceInspection and then runs MapperElement.checkElement on each checked element.
 */
package com.s7.mybatis.xml.dom.inspection;

import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.GenericDomValue;
import com.intellij.util.xml.highlighting.DomElementAnnotationHolder;
import com.intellij.util.xml.highlighting.DomHighlightingHelper;

import com.s7.mybatis.xml.converter.FilePathConverter;
import com.s7.mybatis.xml.dom.config.MapperElement;
import com.s7.mybatis.xml.dom.config.MybatisConfig;
import com.s7.mybatis.xml.inspection2.XmlReferenceInspection;

public class ConfigInspection extends XmlReferenceInspection<MybatisConfig> {

    /**
     * Static and shared by all instances: it selects which values get resolve-problem checks.
     */
    public static boolean checkToggle;

    public ConfigInspection() {
        super(MybatisConfig.class);
    }

    @Override
    protected boolean shouldCheckResolveProblems(GenericDomValue value) {
        // Example: with checkToggle true, only values converted by FilePathConverter are checked;
        // with it false, every value except those is checked.
        boolean result = value.getConverter() instanceof FilePathConverter;
        if (!checkToggle)
            result = !result;
        return result;
    }

    @Override
    protected void checkDomElement(DomElement element,
                                   DomElementAnnotationHolder holder, DomHighlightingHelper helper) {
        // The superclass checks run first, and MapperElement then adds its findings to the same
        // holder.
        super.checkDomElement(element, holder, helper);
        MapperElement.checkElement(element, holder);
    }
}
