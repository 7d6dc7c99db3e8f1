// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.psi;

public class XmlRecursiveElementVisitor extends XmlElementVisitor {
   @Override
   public void visitElement(PsiElement element) { element.acceptChildren(this); }
}
