// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.codeInsight.completion;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;

public class InsertionContext {
   private final PsiFile file;
   private final Editor editor;
   private final int startOffset;
   private final int selectionEndOffset;

   public InsertionContext(PsiFile file, Editor editor, int startOffset, int selectionEndOffset) {
      this.file = file;
      this.editor = editor;
      this.startOffset = startOffset;
      this.selectionEndOffset = selectionEndOffset;
   }

   /**
    * This value is fixed at construction here, while the IDE's value follows document edits
    * through an offset map.
    */
   public int getStartOffset() {
      return startOffset;
   }

   public int getSelectionEndOffset() {
      return selectionEndOffset;
   }

   public Editor getEditor() {
      return editor;
   }

   public Document getDocument() {
      return editor.getDocument();
   }

   public Project getProject() {
      return file.getProject();
   }
}
