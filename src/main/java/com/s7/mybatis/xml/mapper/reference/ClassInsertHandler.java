package com.s7.mybatis.xml.mapper.reference;

import com.intellij.codeInsight.AutoPopupController;
import com.intellij.codeInsight.completion.InsertHandler;
import com.intellij.codeInsight.completion.InsertionContext;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiDocumentManager;

class ClassInsertHandler implements InsertHandler<LookupElement> {
  static final ClassInsertHandler INSTANCE = new ClassInsertHandler();

  private ClassInsertHandler() {
  }

  @Override
  public void handleInsert(InsertionContext context, LookupElement item) {
    PsiClass psiClass = item.getUserData(MapperClassReference.CLASS_KEY);
    Boolean addDot = item.getUserData(MapperClassReference.ADD_DOT_KEY);

    // cleanup
    item.putUserData(MapperClassReference.CLASS_KEY, null);
    item.putUserData(MapperClassReference.ADD_DOT_KEY, null);

    String startOffset = addDot ? psiClass.getQualifiedName()
        : psiClass.getQualifiedName() + ".";
    context.getDocument().replaceString(context.getStartOffset(), context.getSelectionEndOffset(),
        startOffset);
    context.getEditor().getCaretModel().moveToOffset(context.getStartOffset() + startOffset.length());

    PsiDocumentManager.getInstance(context.getProject()).commitDocument(context.getDocument());

    if (addDot) {
      return;
    }

    AutoPopupController.getInstance(context.getProject()).scheduleAutoPopup(context.getEditor());
  }


}
