/*
 * Chooses the search scope for Java class references from an element. A scope from getScope wins;
 * after that comes the element's module with its dependencies and libraries, and last the whole
 * project.
 */
package com.s7.mybatis.xml.reference;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.JavaClassReferenceProvider;
import com.intellij.psi.search.GlobalSearchScope;

import org.jetbrains.annotations.NotNull;

public class ReferenceScopeProvider extends JavaClassReferenceProvider {

  public GlobalSearchScope resolveSearchScope(@NotNull PsiElement element) {
    Project project = element.getProject();
    GlobalSearchScope scope = getScope(project);
    if (scope != null) {
      return scope;
    }
    Module module = ModuleUtilCore.findModuleForPsiElement(element);

    // The true flag includes the module's test sources. Elements outside any module fall back to
    // all project and library files.
    return module != null ?
        module.getModuleWithDependenciesAndLibrariesScope(true) :
        GlobalSearchScope.allScope(project);
  }
}
