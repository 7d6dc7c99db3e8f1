/*
 * DOM view of a constructor block, where idArg children map to ConstructorArg and arg children map
 * to ConstructorValue.
 */
package com.s7.mybatis.xml.mapper.elements;

import com.intellij.util.xml.SubTagList;

import java.util.List;

public interface ConstructorElement extends MapperDomElement {
    @SubTagList("idArg")
    List<ConstructorArg> getIdArgs();

    @SubTagList("arg")
    List<ConstructorValue> getArgs();
}
