// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.psi.impl.beanProperties;

import com.intellij.psi.PsiMethod;
import com.intellij.psi.util.PropertyUtil;

public class BeanProperty {
   private final PsiMethod myMethod;

   protected BeanProperty(PsiMethod method) { myMethod = method; }

   public PsiMethod getMethod() { return myMethod; }

   public PsiMethod getPsiElement() { return myMethod; }

   public String getName() { return PropertyUtil.getPropertyName(myMethod); }

   public static BeanProperty createBeanProperty(PsiMethod method) {
      return PropertyUtil.isSimplePropertyAccessor(method) ? new BeanProperty(method) : null;
   }
}
