/*
 * Extends the use scope of fields, of parameters declared inside mapper types, and of simple
 * getters and setters to the project's cached mapper files, so usage searches and renames also
 * look there. getAdditionalUseScope tests the three cases in order and builds a files scope from
 * Caches.getMapperFiles. Any other element gets null, which adds nothing to its normal scope.
 */
package com.s7.mybatis.java.reference;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiField;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiParameter;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.search.SearchScope;
import com.intellij.psi.search.UseScopeEnlarger;
import com.intellij.psi.util.PropertyUtil;
import com.intellij.psi.util.PsiTreeUtil;
import com.s7.mybatis.cache.Caches;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PropertyUseScopeEnlarger extends UseScopeEnlarger {
    @Nullable
    @Override
    public SearchScope getAdditionalUseScope(@NotNull PsiElement element) {
        if (isField(element) || isParameterOfPublicClass(element) || isPropertyAccessor(element)) {
            List<VirtualFile> mapperXml = Caches.getMapperFiles(element.getProject());
            return GlobalSearchScope.filesScope(
                    element.getProject(),
                    mapperXml
            );
        }
        return null;
    }

    private boolean isField(@NotNull PsiElement element) {
        return element instanceof PsiField;
    }

    private boolean isParameterOfPublicClass(@NotNull PsiElement element) {
        if (!(element instanceof PsiParameter)) {
            return false;
        }

        // Takes the nearest enclosing class. An anonymous or local class has no qualified name, so
        // its parameters fail the test.
        PsiClass containingClass = PsiTreeUtil.getParentOfType(element, PsiClass.class);
        if (containingClass == null || containingClass.getQualifiedName() == null) {
            return false;
        }

        return Caches.isMapperType(element.getProject(), containingClass.getQualifiedName());
    }

    private boolean isPropertyAccessor(PsiElement element) {
        if (!(element instanceof PsiMethod)) {
            return false;
        }
        PsiMethod method = (PsiMethod) element;
        // Only simple accessors count, for example getName() or setName(String); any other method
        // keeps its normal scope.
        return PropertyUtil.isSimplePropertySetter(method) || PropertyUtil.isSimplePropertyGetter(method);
    }
}
