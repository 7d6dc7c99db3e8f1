// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.util.xml.highlighting;

import com.intellij.util.xml.DomElement;

public interface DomElementsAnnotator {
   void annotate(DomElement element, DomElementAnnotationHolder annotationHolder);
}
