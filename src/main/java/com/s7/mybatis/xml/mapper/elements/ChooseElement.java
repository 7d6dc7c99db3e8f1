/*
 * DOM model for a choose tag: its when children as a list, in document order, and at most one
 * otherwise child.
 */
package com.s7.mybatis.xml.mapper.elements;

import com.intellij.util.xml.SubTag;
import com.intellij.util.xml.SubTagList;

import java.util.List;

public interface ChooseElement extends MapperDomElement {
    @SubTagList("when")
    List<WhenElement> getWhens();

    @SubTag("otherwise")
    OtherwiseElement getOtherwise();
}
