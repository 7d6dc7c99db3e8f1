// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.psi;

import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.psi.xml.XmlDocument;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;

public abstract class XmlElementVisitor extends PsiElementVisitor {
   public void visitXmlFile(XmlFile file) { visitFile(file); }

   public void visitXmlDocument(XmlDocument document) { visitElement(document); }

   public void visitXmlTag(XmlTag tag) { visitElement(tag); }

   public void visitXmlAttribute(XmlAttribute attribute) { visitElement(attribute); }

   public void visitXmlAttributeValue(XmlAttributeValue value) { visitElement(value); }
}
