// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.patterns;

import com.intellij.util.ProcessingContext;

public interface ElementPattern<T> {
   boolean accepts(Object o);

   boolean accepts(Object o, ProcessingContext context);
}
