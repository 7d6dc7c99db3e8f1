// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.psi.xml;

import com.intellij.psi.PsiFile;

public interface XmlFile extends PsiFile, XmlElement {
   XmlDocument getDocument();

   XmlTag getRootTag();
}
