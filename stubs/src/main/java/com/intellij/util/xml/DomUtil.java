// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.util.xml;

import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlElement;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;

import org.jetbrains.annotations.Nullable;

public class DomUtil {
   public static XmlFile getFile(DomElement element) {
      return element.getRoot().getFile();
   }

   @Nullable
   public static DomElement getDomElement(@Nullable PsiElement element) {
      if (element == null) return null;
      DomManager manager = DomManager.getDomManager(element.getProject());
      XmlAttribute attribute = PsiTreeUtil.getParentOfType(element, XmlAttribute.class, false);
      if (attribute != null) {
         GenericAttributeValue value = manager.getDomElement(attribute);
         if (value != null) return value;
      }
      for (XmlTag tag = PsiTreeUtil.getParentOfType(element, XmlTag.class, false); tag != null; tag = tag.getParentTag()) {
         DomElement domElement = manager.getDomElement(tag);
         if (domElement != null) return domElement;
      }
      return null;
   }

   @Nullable
   public static XmlElement getValueElement(GenericDomValue domValue) {
      // An attribute with no value element gives null in this stub; the IDE's DomUtil falls back
      // to the XmlAttribute itself.
      return domValue instanceof GenericAttributeValue
            ? ((GenericAttributeValue) domValue).getXmlAttributeValue() : domValue.getXmlTag();
   }
}
