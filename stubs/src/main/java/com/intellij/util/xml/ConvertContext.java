// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.util.xml;

import com.intellij.openapi.project.Project;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.xml.XmlElement;
import com.intellij.psi.xml.XmlTag;

import org.jetbrains.annotations.Nullable;

public abstract class ConvertContext {
   public abstract DomElement getInvocationElement();

   @Nullable
   public XmlTag getTag() {
      return getInvocationElement().getXmlTag();
   }

   @Nullable
   public XmlElement getReferenceXmlElement() {
      DomElement element = getInvocationElement();
      return element instanceof GenericAttributeValue
            ? ((GenericAttributeValue) element).getXmlAttributeValue() : getTag();
   }

   public Project getProject() {
      return getInvocationElement().getManager().getProject();
   }

   @Nullable
   public GlobalSearchScope getSearchScope() {
      return getInvocationElement().getResolveScope();
   }
}
