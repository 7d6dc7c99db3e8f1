// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.codeInsight.daemon;

public interface EmptyResolveMessageProvider {
   String getUnresolvedMessagePattern();
}
