// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.util.xml.highlighting;

import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.DomElementVisitor;
import com.intellij.util.xml.DomFileElement;
import com.intellij.util.xml.Required;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Consumer;

public abstract class DomElementsInspection<T extends DomElement> {
   private final Set<Class<? extends T>> myDomClasses = new LinkedHashSet<>();

   @SafeVarargs
   public DomElementsInspection(Class<? extends T> domClass, Class<? extends T>... additionalClasses) {
      myDomClasses.add(domClass);
      myDomClasses.addAll(Arrays.asList(additionalClasses));
   }

   public Set<? extends Class<? extends T>> getDomClasses() {
      return myDomClasses;
   }

   public void checkFileElement(DomFileElement<T> domFileElement, DomElementAnnotationHolder holder) {
      DomHighlightingHelper helper = DomElementAnnotationsManager.getInstance(domFileElement.getManager().getProject()).getHighlightingHelper();
      Consumer<DomElement> consumer = new Consumer<DomElement>() {
         @Override
         public void accept(DomElement element) {
            checkChildren(element, this);
            checkDomElement(element, holder, helper);
         }
      };
      consumer.accept(domFileElement.getRootElement());
   }

   /**
    * Here the children of any element are walked; the IDE's inspection walks only elements backed
    * by an XML tag, taking physical defined children and required ones without XML.
    */
   protected void checkChildren(DomElement element, Consumer<? super DomElement> visitor) {
      element.acceptChildren(new DomElementVisitor() {
         @Override
         public void visitDomElement(DomElement child) {
            if (child.exists() || child.getAnnotation(Required.class) != null) visitor.accept(child);
         }
      });
   }

   protected void checkDomElement(DomElement element, DomElementAnnotationHolder holder, DomHighlightingHelper helper) {
   }
}
