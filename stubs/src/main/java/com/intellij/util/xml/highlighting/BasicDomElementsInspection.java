// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.util.xml.highlighting;

import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.GenericDomValue;

public abstract class BasicDomElementsInspection<T extends DomElement> extends DomElementsInspection<T> {
   @SafeVarargs
   public BasicDomElementsInspection(Class<? extends T> domClass, Class<? extends T>... additionalClasses) {
      super(domClass, additionalClasses);
   }

   protected boolean shouldCheckResolveProblems(GenericDomValue value) {
      return true;
   }

   @Override
   protected void checkDomElement(DomElement element, DomElementAnnotationHolder holder, DomHighlightingHelper helper) {
      int oldSize = holder.getSize();
      if (element instanceof GenericDomValue && shouldCheckResolveProblems((GenericDomValue) element)) {
         helper.checkResolveProblems((GenericDomValue) element, holder);
      }
      for (Class<? extends T> domClass : getDomClasses()) {
         helper.runAnnotators(element, holder, domClass);
      }
      // This stub stops after checkRequired; the IDE's inspection then also checks name uniqueness
      // and custom annotations when nothing was reported.
      if (oldSize == holder.getSize()) helper.checkRequired(element, holder);
   }
}
