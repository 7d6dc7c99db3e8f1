// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.psi;

import com.intellij.openapi.util.TextRange;
import com.intellij.util.IncorrectOperationException;

public interface ElementManipulator<T extends PsiElement> {
   T handleContentChange(T element, TextRange range, String newContent) throws IncorrectOperationException;

   TextRange getRangeInElement(T element);
}
