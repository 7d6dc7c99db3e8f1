// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.psi.xml;

import com.intellij.psi.PsiNamedElement;

public interface XmlTag extends XmlElement, PsiNamedElement {
   XmlTag[] EMPTY = new XmlTag[0];

   @Override
   String getName();

   String getNamespace();

   XmlAttribute[] getAttributes();

   XmlAttribute getAttribute(String qname);

   String getAttributeValue(String qname);

   XmlTag[] getSubTags();

   XmlTag getParentTag();
}
