/*
 * DOM model of typeAliases: explicit typeAlias children and package children, as two separate
 * lists.
 */
package com.s7.mybatis.xml.dom.config;

import com.intellij.util.xml.SubTagList;

import java.util.List;

public interface TypeAliasesElement extends ConfigBase {

    @SubTagList("typeAlias")
    List<TypeAliasElement> getTypeAliases();

    @SubTagList("package")
    List<PackageElement> getPackages();
}
