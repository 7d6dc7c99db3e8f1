// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.psi;

import java.util.List;

public final class PsiPrimitiveType extends PsiType {
   private static final List<String> WIDENING = List.of("byte", "short", "char", "int", "long", "float", "double");
   private final String myName;

   public PsiPrimitiveType(String name) { myName = name; }

   public String getName() { return myName; }

   @Override
   public String getCanonicalText() { return myName; }

   @Override
   public boolean isAssignableFrom(PsiType type) {
      if (equals(type)) return true;
      // Boxed types such as Integer give false here; the IDE's check also allows unboxing.
      if (!(type instanceof PsiPrimitiveType)) return false;
      String from = ((PsiPrimitiveType) type).myName;
      int f = WIDENING.indexOf(from), t = WIDENING.indexOf(myName);
      if (f < 0 || t < 0 || t <= f || "char".equals(myName)) return false;
      return !"char".equals(from) || t >= 3;
   }

   @Override
   public boolean equals(Object obj) { return obj instanceof PsiPrimitiveType && myName.equals(((PsiPrimitiveType) obj).myName); }

   @Override
   public int hashCode() { return myName.hashCode(); }
}
