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

import java.util.ArrayList;
import java.util.List;

public class ASTWrapperPsiElement extends UserDataHolderBase implements PsiElement {
   private final ASTNode myNode;

   public ASTWrapperPsiElement(ASTNode node) { myNode = node; }

   @Override
   public ASTNode getNode() { return myNode; }

   @Override
   public Language getLanguage() { return myNode.getElementType().getLanguage(); }

   @Override
   public PsiElement getParent() {
      ASTNode parent = myNode.getTreeParent();
      return parent == null ? null : parent.getPsi();
   }

   @Override
   public PsiElement getContext() { return getParent(); }

   @Override
   public PsiElement[] getChildren() {
      List<PsiElement> children = new ArrayList<>();
      for (ASTNode child = myNode.getFirstChildNode(); child != null; child = child.getTreeNext()) children.add(child.getPsi());
      return children.toArray(PsiElement.EMPTY_ARRAY);
   }

   @Override
   public PsiElement getFirstChild() {
      ASTNode child = myNode.getFirstChildNode();
      return child == null ? null : child.getPsi();
   }

   @Override
   public PsiElement getNextSibling() {
      ASTNode next = myNode.getTreeNext();
      return next == null ? null : next.getPsi();
   }

   @Override
   public PsiFile getContainingFile() {
      PsiElement parent = getParent();
      return parent == null ? null : parent instanceof PsiFile ? (PsiFile) parent : parent.getContainingFile();
   }

   @Override
   public Project getProject() { return getContainingFile().getProject(); }

   @Override
   public PsiManager getManager() { return PsiManager.getInstance(getProject()); }

   @Override
   public TextRange getTextRange() { return myNode.getTextRange(); }

   @Override
   public int getTextOffset() { return myNode.getStartOffset(); }

   @Override
   public String getText() { return myNode.getText(); }

   @Override
   public boolean isValid() { return getContainingFile() != null && getContainingFile().isValid(); }

   @Override
   public PsiReference getReference() { return null; }

   @Override
   public PsiReference[] getReferences() {
      PsiReference reference = getReference();
      return reference == null ? PsiReference.EMPTY_ARRAY : new PsiReference[] {reference};
   }

   @Override
   public void accept(PsiElementVisitor visitor) { visitor.visitElement(this); }

   @Override
   public void acceptChildren(PsiElementVisitor visitor) {
      for (PsiElement child = getFirstChild(); child != null; child = child.getNextSibling()) child.accept(visitor);
   }

   protected <T> T findChildByClass(Class<T> aClass) {
      for (PsiElement child = getFirstChild(); child != null; child = child.getNextSibling()) {
         if (aClass.isInstance(child)) return aClass.cast(child);
      }
      return null;
   }

   @Override
   public String toString() { return getClass().getSimpleName() + "(" + myNode.getElementType() + ")"; }
}
