// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.psi;

public abstract class PsiClassType extends PsiType {
   public static final PsiClassType[] EMPTY_ARRAY = new PsiClassType[0];

   public abstract PsiClass resolve();

   public abstract PsiType[] getParameters();

   public abstract PsiClassType rawType();
}
