/*
 * Builds completion entries whose insert handler makes sure an equals sign follows the inserted
 * word. It then moves the caret past that sign and schedules the next completion popup. The source
 * string goes to LookupBuilder, and the class overrides its addInsertHandler hook to attach this
 * behaviour.
 */
package com.s7.mybatis.sql;

import com.intellij.codeInsight.AutoPopupController;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.psi.PsiDocumentManager;
import com.s7.mybatis.utils.LookupBuilder;

import org.jetbrains.annotations.NotNull;

class EqualsInsertHandler extends LookupBuilder {

  EqualsInsertHandler(@NotNull String source) {
    super(source);
  }

  @Override
  protected LookupElementBuilder addInsertHandler(LookupElementBuilder lookupElementBuilder) {
    return lookupElementBuilder.withInsertHandler((context, element) -> {
      // Offset where the inserted lookup string ends; for example, a start of 10 and the string
      // "id" give 12.
      var offset = context.getStartOffset() + element.getLookupString().length();
      var text = context.getDocument().getText();

      // The '=' is inserted only at document end or when the next character is not already '='.
      // This keeps a repeat completion from producing "==". The commit keeps the PSI in step with
      // the edited text.
      if (offset >= text.length() || text.charAt(offset) != '=') {
        context.getDocument().insertString(offset, "=");
        PsiDocumentManager.getInstance(context.getProject()).commitDocument(context.getDocument());
      }
      // Plus one puts the caret past the '=', whether it was just inserted or was already there.
      context.getEditor().getCaretModel().moveToOffset(offset + 1);
      AutoPopupController.getInstance(context.getProject()).scheduleAutoPopup(context.getEditor());
    });
  }
}
