/*
 * The trim tag, a container of dynamic SQL content.
 */
package com.s7.mybatis.xml.mapper.elements;

public interface TrimElement extends DynamicContainerElement {
}
