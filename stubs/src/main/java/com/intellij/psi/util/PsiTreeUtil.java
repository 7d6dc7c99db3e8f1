// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.psi.util;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.util.ArrayList;
import java.util.List;

public class PsiTreeUtil {
   public static <T extends PsiElement> T getParentOfType(PsiElement element, Class<T> aClass) {
      return getParentOfType(element, aClass, true);
   }

   public static <T extends PsiElement> T getParentOfType(PsiElement element, Class<T> aClass, boolean strict) {
      if (element == null) return null;
      if (strict) {
         if (element instanceof PsiFile) return null;
         element = element.getParent();
      }
      while (element != null && !aClass.isInstance(element)) {
         if (element instanceof PsiFile) return null;
         element = element.getParent();
      }
      return aClass.cast(element);
   }

   public static <T extends PsiElement> List<T> getChildrenOfTypeAsList(PsiElement element, Class<? extends T> aClass) {
      List<T> result = new ArrayList<>();
      if (element == null) return result;
      for (PsiElement child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
         if (aClass.isInstance(child)) result.add(aClass.cast(child));
      }
      return result;
   }
}
