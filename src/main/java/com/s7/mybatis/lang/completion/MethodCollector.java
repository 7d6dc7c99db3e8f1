package com.s7.mybatis.lang.completion;

import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiModifier;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The methods of a class (inherited ones included, Object's left out): those of a mapper class that
 * statements can map, or a bean's accessors; default and static methods only for soft references.
 */
public class MethodCollector {

    public static Collection<PsiMethod> forClass(PsiClass psiClass, boolean soft) {
        List<PsiMethod> methods = new ArrayList<>();
        for (PsiMethod method : psiClass.getAllMethods()) {
            PsiClass owner = method.getContainingClass();
            if (owner != null && "java.lang.Object".equals(owner.getQualifiedName())) {
                continue;
            }
            if (soft || !(method.hasModifierProperty(PsiModifier.DEFAULT) || method.hasModifierProperty(PsiModifier.STATIC))) {
                methods.add(method);
            }
        }
        return methods;
    }
}
