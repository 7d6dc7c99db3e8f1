// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.util.xml;

import java.lang.annotation.Annotation;

public interface AnnotatedElement {
   <T extends Annotation> T getAnnotation(Class<T> annotationClass);
}
