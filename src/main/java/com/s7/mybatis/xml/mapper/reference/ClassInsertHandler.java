/*
 * Completes a class name chosen from a lookup. It reads the class and an as-is flag stored on the
 * lookup item, clears both, writes the qualified name into the document and moves the caret past
 * it. When the flag is false, a trailing dot is written and a new completion popup is scheduled so
 * the path can be continued.
 */
package com.s7.mybatis.xml.mapper.reference;

import com.intellij.codeInsight.AutoPopupController;
import com.intellij.codeInsight.completion.InsertHandler;
import com.intellij.codeInsight.completion.InsertionContext;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiDocumentManager;

class ClassInsertHandler implements InsertHandler<LookupElement> {
  /**
   * Shared single instance; the private constructor keeps it the only one.
   */
  static final ClassInsertHandler INSTANCE = new ClassInsertHandler();

  private ClassInsertHandler() {
  }

  @Override
  public void handleInsert(InsertionContext context, LookupElement item) {
    PsiClass psiClass = item.getUserData(MapperClassReference.CLASS_KEY);
    Boolean asIs = item.getUserData(MapperClassReference.AS_IS_KEY);

    // cleanup
    item.putUserData(MapperClassReference.CLASS_KEY, null);
    item.putUserData(MapperClassReference.AS_IS_KEY, null);

    // asIs is unboxed here, so the item must carry both keys; for a class a.B with asIs false the
    // inserted text is "a.B.".
    String text = asIs ? psiClass.getQualifiedName()
        : psiClass.getQualifiedName() + ".";
    // The range runs from the start offset to the selection end, so the typed prefix is
    // overwritten by the full name.
    context.getDocument().replaceString(context.getStartOffset(), context.getSelectionEndOffset(),
        text);
    context.getEditor().getCaretModel().moveToOffset(context.getStartOffset() + text.length());

    // The document is committed so the PSI matches the edited text before any popup reads it.
    PsiDocumentManager.getInstance(context.getProject()).commitDocument(context.getDocument());

    if (asIs) {
      return;
    }

    AutoPopupController.getInstance(context.getProject()).scheduleAutoPopup(context.getEditor());
  }


}
