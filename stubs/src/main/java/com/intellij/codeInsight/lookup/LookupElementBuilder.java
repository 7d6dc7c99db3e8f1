// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.codeInsight.lookup;

import com.intellij.codeInsight.completion.InsertHandler;
import com.intellij.codeInsight.completion.InsertionContext;

public final class LookupElementBuilder extends LookupElement {
   private final String lookupString;
   private final Object object;
   private final InsertHandler<LookupElement> insertHandler;

   private LookupElementBuilder(String lookupString, Object object, InsertHandler<LookupElement> insertHandler) {
      this.lookupString = lookupString;
      this.object = object;
      this.insertHandler = insertHandler;
   }

   public static LookupElementBuilder create(String lookupString) {
      return new LookupElementBuilder(lookupString, lookupString, null);
   }

   public static LookupElementBuilder create(Object lookupObject, String lookupString) {
      return new LookupElementBuilder(lookupString, lookupObject, null);
   }

   public LookupElementBuilder withInsertHandler(InsertHandler<LookupElement> insertHandler) {
      return new LookupElementBuilder(lookupString, object, insertHandler);
   }

   /**
    * This stub ignores the text and returns the same builder. The IDE's version returns a builder
    * that shows the text beside the item.
    */
   public LookupElementBuilder withTypeText(String typeText) {
      return this;
   }

   @Override
   public String getLookupString() {
      return lookupString;
   }

   @Override
   public Object getObject() {
      return object;
   }

   @Override
   public void handleInsert(InsertionContext context) {
      if (insertHandler != null) insertHandler.handleInsert(context, this);
   }
}
