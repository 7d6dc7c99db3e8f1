// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.psi.util;

import com.intellij.psi.PsiField;
import com.intellij.psi.PsiMember;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiPrimitiveType;
import com.intellij.psi.PsiType;

import java.util.Objects;

public class PropertyUtil {
   public static String getPropertyName(PsiMember member) {
      if (member instanceof PsiMethod) return getPropertyName((PsiMethod) member);
      if (member instanceof PsiField) return ((PsiField) member).getName();
      return null;
   }

   public static String getPropertyName(PsiMethod method) {
      if (isSimplePropertyGetter(method)) return getPropertyNameByGetter(method);
      if (isSimplePropertySetter(method)) return getPropertyNameBySetter(method);
      return null;
   }

   public static boolean isSimplePropertyAccessor(PsiMethod method) {
      return isSimplePropertyGetter(method) || isSimplePropertySetter(method);
   }

   public static boolean isSimplePropertyGetter(PsiMethod method) {
      return hasGetterName(method) && method.getParameterList().getParametersCount() == 0;
   }

   public static boolean hasGetterName(PsiMethod method) {
      if (method == null || method.isConstructor()) return false;
      String name = method.getName();
      PsiType returnType = method.getReturnType();
      if (hasPrefix(name, "get")) return !isPrimitive(returnType, "void");
      if (hasPrefix(name, "is")) return isPrimitive(returnType, "boolean");
      return false;
   }

   public static boolean isSimplePropertySetter(PsiMethod method) {
      if (method == null || method.isConstructor()) return false;
      if (!hasPrefix(method.getName(), "set") || method.getParameterList().getParametersCount() != 1) return false;
      PsiType returnType = method.getReturnType();
      if (returnType == null || isPrimitive(returnType, "void")) return true;
      return Objects.equals(PsiTypesUtil.getPsiClass(TypeConversionUtil.erasure(returnType)), method.getContainingClass());
   }

   public static String getPropertyName(String methodName) {
      int n = methodName.startsWith("get") || methodName.startsWith("set") ? 3 : methodName.startsWith("is") ? 2 : 0;
      return n == 0 ? null : decapitalize(methodName.substring(n));
   }

   public static PsiType getPropertyType(PsiMember member) {
      if (member instanceof PsiField) return ((PsiField) member).getType();
      // The IDE returns null for a member that is neither a field nor an accessor. Here a member
      // that is not a method throws ClassCastException, and any method that is not a setter gives
      // its return type.
      PsiMethod method = (PsiMethod) member;
      return isSimplePropertySetter(method) ? method.getParameterList().getParameters()[0].getType() : method.getReturnType();
   }

   public static String getPropertyNameByGetter(PsiMethod getter) {
      String name = getter.getName();
      // The IDE returns the name unchanged when it starts with neither get nor is. This stub
      // strips three characters from any name not starting with is.
      return decapitalize(name.substring(name.startsWith("is") ? 2 : 3));
   }

   public static String getPropertyNameBySetter(PsiMethod setter) {
      return decapitalize(setter.getName().substring(3));
   }

   // prefix followed by a name that is not one lower-case word start (getx, getxY are not accessors)
   private static boolean hasPrefix(String name, String prefix) {
      int n = prefix.length();
      if (!name.startsWith(prefix) || name.length() == n) return false;
      return !(Character.isLowerCase(name.charAt(n)) && (name.length() == n + 1 || Character.isLowerCase(name.charAt(n + 1))));
   }

   private static boolean isPrimitive(PsiType type, String name) {
      return type instanceof PsiPrimitiveType && name.equals(type.getCanonicalText());
   }

   private static String decapitalize(String s) {
      if (s.isEmpty() || s.length() > 1 && Character.isUpperCase(s.charAt(0)) && Character.isUpperCase(s.charAt(1))) return s;
      return Character.toLowerCase(s.charAt(0)) + s.substring(1);
   }
}
