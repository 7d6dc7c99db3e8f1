// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.codeInsight.completion;

import com.intellij.codeInsight.lookup.LookupElement;

public abstract class CompletionResultSet {
   private boolean stopped;

   public abstract void addElement(LookupElement element);

   public void stopHere() {
      stopped = true;
   }

   public boolean isStopped() {
      return stopped;
   }
}
