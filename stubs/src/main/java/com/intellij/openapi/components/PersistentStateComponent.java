// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.openapi.components;

public interface PersistentStateComponent<T> {
   T getState();

   void loadState(T state);
}
