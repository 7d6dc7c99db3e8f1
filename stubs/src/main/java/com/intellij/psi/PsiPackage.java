// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.psi;

public interface PsiPackage extends PsiNamedElement {
   String getQualifiedName();

   PsiClass[] getClasses();

   PsiPackage[] getSubPackages();
}
