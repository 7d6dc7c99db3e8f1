// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.psi;

public abstract class PsiType {
   public static final PsiType[] EMPTY_ARRAY = new PsiType[0];

   public abstract String getCanonicalText();

   public abstract boolean isAssignableFrom(PsiType type);

   public PsiArrayType createArrayType() { return new PsiArrayType(this); }

   @Override
   public String toString() { return "PsiType:" + getCanonicalText(); }
}
