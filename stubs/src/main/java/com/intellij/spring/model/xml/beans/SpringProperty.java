// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.spring.model.xml.beans;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.GenericAttributeValue;

public interface SpringProperty extends DomElement {
   @Attribute("name")
   GenericAttributeValue<String> getName();
}
