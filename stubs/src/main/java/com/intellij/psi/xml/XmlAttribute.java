// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.psi.xml;

import com.intellij.psi.PsiNamedElement;

public interface XmlAttribute extends XmlElement, PsiNamedElement {
   XmlAttribute[] EMPTY_ARRAY = new XmlAttribute[0];

   @Override
   String getName();

   String getValue();

   XmlAttributeValue getValueElement();

   XmlTag getParent();
}
