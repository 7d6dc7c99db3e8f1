// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.codeInsight;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiReference;

public abstract class TargetElementUtil {
   public static TargetElementUtil getInstance() {
      return ApplicationManager.getApplication().getService(TargetElementUtil.class);
   }

   public static PsiReference findReference(Editor editor, int offset) {
      return getInstance().findReferenceAt(editor, offset);
   }

   protected abstract PsiReference findReferenceAt(Editor editor, int offset);
}
