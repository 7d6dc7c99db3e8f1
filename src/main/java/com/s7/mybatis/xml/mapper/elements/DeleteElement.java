/*
 * Marks a delete tag as both a StatementElement and a DynamicContainerElement.
 */
package com.s7.mybatis.xml.mapper.elements;

public interface DeleteElement extends StatementElement, DynamicContainerElement {
}
