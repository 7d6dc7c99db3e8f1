// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.psi.util;

public interface ParameterizedCachedValueProvider<T, P> {
   CachedValueProvider.Result<T> compute(P param);
}
