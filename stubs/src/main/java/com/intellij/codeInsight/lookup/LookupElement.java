// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.codeInsight.lookup;

import com.intellij.codeInsight.completion.InsertionContext;
import com.intellij.openapi.util.UserDataHolderBase;

public abstract class LookupElement extends UserDataHolderBase {
   public static final LookupElement[] EMPTY_ARRAY = new LookupElement[0];

   public abstract String getLookupString();

   public Object getObject() {
      return this;
   }

   public void handleInsert(InsertionContext context) {
   }

   @Override
   public String toString() {
      return getLookupString();
   }
}
