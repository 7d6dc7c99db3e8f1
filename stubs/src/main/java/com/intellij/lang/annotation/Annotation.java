// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.lang.annotation;

import com.intellij.codeInsight.intention.IntentionAction;

import java.util.ArrayList;
import java.util.List;

public final class Annotation {
   private final int myStartOffset;
   private final int myEndOffset;
   private final HighlightSeverity mySeverity;
   private final String myMessage;
   private final List<IntentionAction> myFixes = new ArrayList<>();

   /**
    * The tooltip argument is dropped in this stub, unlike the IDE's Annotation, which keeps it.
    */
   public Annotation(int startOffset, int endOffset, HighlightSeverity severity, String message, String tooltip) {
      myStartOffset = startOffset;
      myEndOffset = endOffset;
      mySeverity = severity;
      myMessage = message;
   }

   public void registerFix(IntentionAction fix) { myFixes.add(fix); }

   public List<IntentionAction> getQuickFixes() { return myFixes; }

   public int getStartOffset() { return myStartOffset; }

   public int getEndOffset() { return myEndOffset; }

   public HighlightSeverity getSeverity() { return mySeverity; }

   public String getMessage() { return myMessage; }
}
