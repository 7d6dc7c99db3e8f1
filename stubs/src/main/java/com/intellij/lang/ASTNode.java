// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.lang;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;

public interface ASTNode {
   IElementType getElementType();

   String getText();

   int getStartOffset();

   TextRange getTextRange();

   ASTNode getTreeParent();

   ASTNode getFirstChildNode();

   ASTNode getTreeNext();

   PsiElement getPsi();
}
