// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.psi;

public class PsiArrayType extends PsiType {
   private final PsiType myComponentType;

   public PsiArrayType(PsiType componentType) { myComponentType = componentType; }

   public PsiType getComponentType() { return myComponentType; }

   @Override
   public String getCanonicalText() { return myComponentType.getCanonicalText() + "[]"; }

   @Override
   public boolean isAssignableFrom(PsiType type) {
      // Only array types give true here; the IDE's check also accepts the null type for any array.
      if (!(type instanceof PsiArrayType)) return false;
      PsiType other = ((PsiArrayType) type).getComponentType();
      return myComponentType instanceof PsiPrimitiveType || other instanceof PsiPrimitiveType
            ? myComponentType.equals(other) : myComponentType.isAssignableFrom(other);
   }

   @Override
   public boolean equals(Object obj) {
      return obj instanceof PsiArrayType && (this instanceof PsiEllipsisType) == (obj instanceof PsiEllipsisType)
            && myComponentType.equals(((PsiArrayType) obj).getComponentType());
   }

   @Override
   public int hashCode() { return myComponentType.hashCode() * 3; }
}
