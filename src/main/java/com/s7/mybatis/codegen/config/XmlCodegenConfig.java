/*
 * DOM model of a generator configuration. The root has one properties tag and a list of context
 * tags. Each context holds property tags, one jdbcConnection tag and one javaTypeResolver tag.
 */
package com.s7.mybatis.codegen.config;

import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.SubTag;
import com.intellij.util.xml.SubTagList;

import java.util.List;

/**
 * Root of a code-generator configuration file.
 */
public interface XmlCodegenConfig extends DomElement {
    @SubTag("properties")
    ResourceConfig getProperties();

    @SubTagList("context")
    List<Context> getContexts();

    interface Context extends DomElement {
        @SubTagList("property")
        List<PropertyConfig> getProperties();

        @SubTag("jdbcConnection")
        DataSourceConfig getJdbcConnection();

        @SubTag("javaTypeResolver")
        TypeConfig getJavaTypeResolver();
    }
}
