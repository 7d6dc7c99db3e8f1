/*
 * A marker interface: a DOM element with no members of its own.
 */
package com.s7.mybatis.xml;

import com.intellij.util.xml.DomElement;

public interface DomBase extends DomElement {
}
