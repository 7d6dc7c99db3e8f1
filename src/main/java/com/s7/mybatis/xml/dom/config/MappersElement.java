/*
 * DOM view of the mappers tag, giving its mapper children and its package children as two separate
 * lists.
 */
package com.s7.mybatis.xml.dom.config;

import com.intellij.util.xml.SubTagList;

import java.util.List;

public interface MappersElement extends ConfigBase {

    @SubTagList(value = "mapper")
    List<MapperElement> getMappers();

    @SubTagList(value = "package")
    List<PackageElement> getPackages();
}
