/*
 * Finds the Java method that a SQL element belongs to. resolve first walks up from the element's
 * injection host. If that finds no method, it falls back to the method tied to the SQL fragment
 * file the element lies in. When both give null, so does resolve.
 */
package com.s7.mybatis.method;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.util.PsiTreeUtil;
import com.s7.mybatis.context.element.ElementResolver;
import com.s7.mybatis.sql.QuickEditSqlFragmentAction;
import com.s7.mybatis.utils.InjectionUtils;

import org.jetbrains.annotations.Nullable;

public class PsiMethodResolver extends ElementResolver<PsiMethod> {
    static final PsiMethodResolver INSTANCE = new PsiMethodResolver();

    private PsiMethodResolver() {
    }

    @Override
    public PsiMethod resolve(PsiElement element) {
        PsiMethod  psiMethod = findMethodByHost(element);
        if(psiMethod != null){
           return psiMethod;
        }

        return findMethodByFragment(element);
    }

    @Nullable
    private PsiMethod findMethodByHost(PsiElement element) {
        final PsiElement hostElement = InjectionUtils.getHostElement(element);
        // strict is true, so a host that is itself a method is skipped and only an enclosing
        // method is returned.
        return PsiTreeUtil.getParentOfType(hostElement, PsiMethod.class, true);
    }

    // Falls back to the method that owns the edited SQL fragment file.
    @Nullable
    private PsiMethod findMethodByFragment(PsiElement element) {
        PsiFile file = PsiTreeUtil.getParentOfType(element, PsiFile.class);
        return QuickEditSqlFragmentAction.getFragmentMethod(file);
    }
}
