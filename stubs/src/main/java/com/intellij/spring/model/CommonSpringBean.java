// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.spring.model;

import com.intellij.psi.PsiClass;

import org.jetbrains.annotations.Nullable;

public interface CommonSpringBean {
   @Nullable
   PsiClass getBeanClass();
}
