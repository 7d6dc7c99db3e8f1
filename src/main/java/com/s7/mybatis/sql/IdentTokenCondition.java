/*
 * Decides whether typing should open completion. It opens only when the character two places
 * before the caret lies in a SQL identifier token, under the IDENT handler kind.
 */
package com.s7.mybatis.sql;

import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.sql.psi.SqlTokens;
import com.s7.mybatis.a.AbstractTypedHandler;
import com.s7.mybatis.handler.HandlerKind;

import org.jetbrains.annotations.NotNull;

public class IdentTokenCondition extends AbstractTypedHandler {
  public IdentTokenCondition() {
    super(HandlerKind.IDENT);
  }

  @NotNull
  @Override
  public Boolean shouldAutoPopup(Editor editor, @NotNull PsiFile file) {
    // Minus 2 looks behind the just-typed character; a null leaf means no popup.
    PsiElement leaf = file.findElementAt(editor.getCaretModel().getOffset() - 2);
    return (leaf != null) && leaf.getNode().getElementType() == SqlTokens.SQL_IDENT;
  }
}
