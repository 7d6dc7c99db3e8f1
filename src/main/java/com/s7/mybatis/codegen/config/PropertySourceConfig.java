package com.s7.mybatis.codegen.config;

import com.intellij.util.xml.DomElement;

/**
 * A code-generator element holding properties or resources.
 */
public interface PropertySourceConfig extends DomElement {
}
