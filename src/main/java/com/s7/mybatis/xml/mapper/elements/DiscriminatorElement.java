/*
 * DOM view of a discriminator: a column and type to test, and its case children.
 */
package com.s7.mybatis.xml.mapper.elements;

import com.intellij.util.xml.SubTagList;

import java.util.List;

public interface DiscriminatorElement extends MapperDomElement, ColumnHolder, TypeMappingElement {
    @SubTagList("case")
    List<DiscriminatorCase> getCases();
}
