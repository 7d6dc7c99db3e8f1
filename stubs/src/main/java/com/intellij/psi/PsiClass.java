// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.psi;

public interface PsiClass extends PsiMember, PsiNamedElement {
   PsiClass[] EMPTY_ARRAY = new PsiClass[0];

   String getQualifiedName();

   boolean isInterface();

   boolean isEnum();

   PsiClass[] getSupers();

   PsiField[] getFields();

   PsiMethod[] getMethods();

   PsiClass[] getInnerClasses();

   PsiField[] getAllFields();

   PsiMethod[] getAllMethods();

   PsiField findFieldByName(String name, boolean checkBases);

   PsiMethod[] findMethodsByName(String name, boolean checkBases);

   boolean isInheritor(PsiClass baseClass, boolean checkDeep);
}
