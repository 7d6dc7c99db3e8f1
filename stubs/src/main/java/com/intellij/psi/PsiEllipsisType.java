// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.psi;

public class PsiEllipsisType extends PsiArrayType {
   public PsiEllipsisType(PsiType componentType) { super(componentType); }

   @Override
   public String getCanonicalText() { return getComponentType().getCanonicalText() + "..."; }

   public PsiType toArrayType() { return new PsiArrayType(getComponentType()); }
}
