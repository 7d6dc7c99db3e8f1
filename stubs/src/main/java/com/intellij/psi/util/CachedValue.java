// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.psi.util;

public interface CachedValue<T> {
   T getValue();

   CachedValueProvider<T> getValueProvider();

   boolean hasUpToDateValue();
}
