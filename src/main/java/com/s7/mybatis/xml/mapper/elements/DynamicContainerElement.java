/*
 * Shared DOM view of tags that can hold dynamic SQL children. Each getter returns only the direct
 * children with one tag name, so a caller walks nested content by recursing through the tag types
 * that extend this interface.
 */
package com.s7.mybatis.xml.mapper.elements;

import com.intellij.util.xml.SubTagList;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface DynamicContainerElement extends MapperDomElement {
    @SubTagList("include")
    List<IncludeElement> getIncludes();

    @SubTagList("trim")
    List<TrimElement> getTrims();

    @SubTagList("where")
    List<WhereElement> getWheres();

    @SubTagList("set")
    List<SetElement> getSets();

    @SubTagList("foreach")
    List<ForeachElement> getForeaches();

    @SubTagList("choose")
    List<ChooseElement> getChooses();

    @SubTagList("if")
    List<IfElement> getIfs();

    /**
     * Annotated NotNull so callers can iterate bind children without a null check; an element with
     * no bind tags yields an empty list.
     */
    @SubTagList("bind")
    @NotNull
    List<BindElement> getBinds();
}
