// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.codeInsight.completion;

import com.intellij.codeInsight.lookup.LookupElement;

public interface InsertHandler<T extends LookupElement> {
   void handleInsert(InsertionContext context, T item);
}
