/*
 * Reports an error on any attribute value inside a valid mapper element when that value resolves
 * to a class that is not an interface. annotate first filters by element kind and mapper validity,
 * then resolves the class. It reports the problem on the attribute element itself.
 */
package com.s7.mybatis.xml.mapper.annotator;

import com.intellij.lang.annotation.HighlightSeverity;
import com.intellij.psi.PsiClass;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.highlighting.DomElementAnnotationHolder;
import com.intellij.util.xml.highlighting.DomElementsAnnotator;
import com.s7.mybatis.utils.MapperUtils;
import com.s7.mybatis.xml.mapper.elements.Mapper;

/**
 * Reports an error when the class referenced by an attribute value is not an interface.
 */
public class DomElementAnnotator implements DomElementsAnnotator {

  private static final String notInterfaceMessage = "";

  @Override
  public void annotate(DomElement element, DomElementAnnotationHolder holder) {

    // Elements that are not attribute values, or that fail the mapper check, are skipped before
    // any class is resolved.
    if (!(element instanceof GenericAttributeValue)
        || !isValidElement(element)) {
      return;
    }

    PsiClass psiClass = ((GenericAttributeValue<PsiClass>) element).getValue();
    // A value that does not resolve to a class produces no problem here.
    if (null == psiClass) {
      return;
    }

    if (!psiClass.isInterface()) {
      holder.createProblem(element, HighlightSeverity.ERROR, notInterfaceMessage);
    }
  }

  /**
   * The search is not strict, so the element itself may count as the Mapper; the nearest Mapper
   * found is passed with the element to MapperUtils.isValid.
   */
  private boolean isValidElement(DomElement element) {
    return MapperUtils.isValid(element.getParentOfType(Mapper.class, false), element);
  }

}
