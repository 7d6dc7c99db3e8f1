// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.util.xml;

import com.intellij.openapi.module.Module;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;
import com.intellij.util.xml.highlighting.DomElementsAnnotator;

import org.jetbrains.annotations.Nullable;

public class DomFileDescription<T> {
   private final Class<T> myRootElementClass;
   private final String myRootTagName;

   /**
    * The root tag namespaces are dropped in this stub; the IDE's DomFileDescription keeps them for
    * matching the file's root tag.
    */
   public DomFileDescription(Class<T> rootElementClass, String rootTagName, String... allPossibleRootTagNamespaces) {
      myRootElementClass = rootElementClass;
      myRootTagName = rootTagName;
   }

   public String getRootTagName() {
      return myRootTagName;
   }

   public final Class<T> getRootElementClass() {
      return myRootElementClass;
   }

   public boolean isMyFile(XmlFile file, @Nullable Module module) {
      XmlTag rootTag = file.getRootTag();
      return rootTag != null && myRootTagName.equals(rootTag.getName());
   }

   @Nullable
   public DomElementsAnnotator createAnnotator() {
      return null;
   }
}
