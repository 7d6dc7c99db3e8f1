// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.openapi.editor;

public final class EditorModificationUtil {
   private EditorModificationUtil() {
   }

   public static int insertStringAtCaret(Editor editor, String s) {
      int offset = editor.getCaretModel().getOffset();
      editor.getDocument().insertString(offset, s);
      editor.getCaretModel().moveToOffset(offset + s.length());
      return offset + s.length();
   }
}
