// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.util.xml;

import com.intellij.openapi.project.Project;
import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;

import org.jetbrains.annotations.Nullable;

public abstract class DomManager {
   public static DomManager getDomManager(Project project) {
      return project.getService(DomManager.class);
   }

   public abstract Project getProject();

   @Nullable
   public abstract <T extends DomElement> DomFileElement<T> getFileElement(XmlFile file, Class<T> domClass);

   @Nullable
   public abstract DomElement getDomElement(XmlTag tag);

   @Nullable
   public abstract GenericAttributeValue getDomElement(XmlAttribute attribute);
}
