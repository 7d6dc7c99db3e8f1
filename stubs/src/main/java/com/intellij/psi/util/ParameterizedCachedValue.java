// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.psi.util;

public interface ParameterizedCachedValue<T, P> {
   T getValue(P param);

   ParameterizedCachedValueProvider<T, P> getValueProvider();

   boolean hasUpToDateValue();
}
