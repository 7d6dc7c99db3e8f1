// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.lang.properties;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.Nullable;

public interface IProperty {
   String getName();

   @Nullable
   String getKey();

   @Nullable
   String getValue();

   PsiElement getPsiElement();
}
