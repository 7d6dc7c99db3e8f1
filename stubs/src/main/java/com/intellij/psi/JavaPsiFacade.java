// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.psi;

import com.intellij.openapi.project.Project;
import com.intellij.psi.search.GlobalSearchScope;

public abstract class JavaPsiFacade {
   public static JavaPsiFacade getInstance(Project project) { return project.getService(JavaPsiFacade.class); }

   public abstract PsiClass findClass(String qualifiedName, GlobalSearchScope scope);

   public abstract PsiClass[] findClasses(String qualifiedName, GlobalSearchScope scope);

   public abstract PsiPackage findPackage(String qualifiedName);

   public abstract PsiElementFactory getElementFactory();

   public abstract Project getProject();
}
