// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.codeInsight.editorActions;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;

public abstract class TypedHandlerDelegate {
   public Result charTyped(char c, Project project, Editor editor, PsiFile file) {
      return Result.CONTINUE;
   }

   public enum Result {
      STOP, CONTINUE, DEFAULT
   }
}
