// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.util.xml;

import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlAttributeValue;

import org.jetbrains.annotations.Nullable;

public interface GenericAttributeValue<T> extends GenericDomValue<T> {
   XmlAttribute getXmlAttribute();

   @Nullable
   XmlAttributeValue getXmlAttributeValue();
}
