// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.util.xml;

import com.intellij.psi.xml.XmlFile;

public interface DomFileElement<T extends DomElement> extends DomElement {
   XmlFile getFile();

   T getRootElement();
}
