// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.util.containers.hash;

public interface EqualityPolicy<T> {
   int getHashCode(T value);

   boolean isEqual(T val1, T val2);
}
