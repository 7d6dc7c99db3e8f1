// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.util.xml.highlighting;

import com.intellij.lang.annotation.HighlightSeverity;
import com.intellij.util.xml.DomElement;

public interface DomElementAnnotationHolder extends Iterable<DomElementProblemDescriptor> {
   DomElementProblemDescriptor createProblem(DomElement domElement, HighlightSeverity highlightType, String message);

   int getSize();
}
