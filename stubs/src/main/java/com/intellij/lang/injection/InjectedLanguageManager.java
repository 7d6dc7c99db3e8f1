// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.lang.injection;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiLanguageInjectionHost;

public abstract class InjectedLanguageManager {
   public static InjectedLanguageManager getInstance(Project project) { return project.getService(InjectedLanguageManager.class); }

   public abstract PsiLanguageInjectionHost getInjectionHost(PsiElement injectedElement);
}
