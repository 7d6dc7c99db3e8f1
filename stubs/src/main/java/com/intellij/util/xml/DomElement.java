// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.util.xml;

import com.intellij.openapi.util.UserDataHolder;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.xml.XmlTag;

import org.jetbrains.annotations.Nullable;

public interface DomElement extends AnnotatedElement, UserDataHolder {
   XmlTag getXmlTag();

   DomElement getParent();

   <T extends DomElement> DomFileElement<T> getRoot();

   @Nullable
   <T extends DomElement> T getParentOfType(Class<T> requiredClass, boolean strict);

   boolean exists();

   boolean isValid();

   void undefine();

   String getXmlElementName();

   void acceptChildren(DomElementVisitor visitor);

   DomManager getManager();

   GlobalSearchScope getResolveScope();
}
