/*
 * DOM model of typeHandlers, exposing only its package children.
 */
package com.s7.mybatis.xml.dom.config;

import com.intellij.util.xml.SubTagList;

import java.util.List;

public interface TypeHandlersElement extends ConfigBase {

    @SubTagList("package")
    List<PackageElement> getPackages();
}
