// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.pom;

public interface Navigatable {
   Navigatable[] EMPTY_NAVIGATABLE_ARRAY = new Navigatable[0];

   void navigate(boolean requestFocus);

   boolean canNavigate();

   boolean canNavigateToSource();
}
