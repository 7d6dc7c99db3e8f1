// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.psi;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.UserDataHolder;

public interface PsiElement extends UserDataHolder {
   PsiElement[] EMPTY_ARRAY = new PsiElement[0];

   Project getProject();

   Language getLanguage();

   PsiManager getManager();

   PsiElement[] getChildren();

   PsiElement getParent();

   PsiElement getContext();

   PsiElement getFirstChild();

   PsiElement getNextSibling();

   PsiFile getContainingFile();

   TextRange getTextRange();

   int getTextOffset();

   String getText();

   boolean isValid();

   ASTNode getNode();

   PsiReference getReference();

   PsiReference[] getReferences();

   void accept(PsiElementVisitor visitor);

   void acceptChildren(PsiElementVisitor visitor);
}
