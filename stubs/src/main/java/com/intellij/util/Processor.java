// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.util;

public interface Processor<T> {
   boolean process(T t);
}
