// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.codeInsight;

import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiAnnotationMemberValue;
import com.intellij.psi.PsiLiteral;

public class AnnotationUtil {
   public static String getStringAttributeValue(PsiAnnotation annotation, String attributeName) {
      PsiAnnotationMemberValue value = annotation.findAttributeValue(attributeName);
      return value instanceof PsiLiteral && ((PsiLiteral) value).getValue() instanceof String s ? s : null;
   }
}
