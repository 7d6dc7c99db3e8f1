// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.psi.xml;

import com.intellij.psi.PsiElement;

public interface XmlElement extends PsiElement {
   XmlElement[] EMPTY_ARRAY = new XmlElement[0];
}
