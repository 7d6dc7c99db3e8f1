// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.extapi.psi;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiReference;

/** What the custom language's PSI classes compile and load against: nothing here builds them. */
public class ASTWrapperPsiElement extends UserDataHolderBase implements PsiElement {
   /**
    * The node is ignored and every member throws UnsupportedOperationException. The IDE's class
    * instead keeps the node and answers from it: text, range, parent, children.
    */
   public ASTWrapperPsiElement(ASTNode node) {}

   private static <T> T none() { throw new UnsupportedOperationException("no PSI of the custom language is built"); }

   @Override public ASTNode getNode() { return none(); }

   @Override public Language getLanguage() { return none(); }

   @Override public PsiElement getParent() { return none(); }

   @Override public PsiElement getContext() { return none(); }

   @Override public PsiElement[] getChildren() { return none(); }

   @Override public PsiElement getFirstChild() { return none(); }

   @Override public PsiElement getNextSibling() { return none(); }

   @Override public PsiFile getContainingFile() { return none(); }

   @Override public Project getProject() { return none(); }

   @Override public PsiManager getManager() { return none(); }

   @Override public TextRange getTextRange() { return none(); }

   @Override public int getTextOffset() { return none(); }

   @Override public String getText() { return none(); }

   @Override public boolean isValid() { return none(); }

   @Override public PsiReference getReference() { return none(); }

   @Override public PsiReference[] getReferences() { return none(); }

   @Override public void accept(PsiElementVisitor visitor) { none(); }

   @Override public void acceptChildren(PsiElementVisitor visitor) { none(); }

   protected <T> T findChildByClass(Class<T> aClass) { return none(); }
}
