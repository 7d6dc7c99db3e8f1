/*
 * Marks Java classes and members as implicitly used when mapper XML refers to them, so
 * unused-declaration checks skip them. Every implicit usage is reported as a read and none as a
 * write. Classes are first tested by name lookup, then any member is checked against each mapper
 * in the project.
 */
package com.mybatis.reference;

import com.intellij.codeInsight.daemon.ImplicitUsageProvider;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiMember;
import com.intellij.psi.search.GlobalSearchScope;
import com.s7.mybatis.xml.mapper.elements.Mapper;

public class MapperImplicitUsageProvider implements ImplicitUsageProvider {

    @Override
    public boolean isImplicitUsage(PsiElement element) {
        return isImplicitRead(element);
    }

    @Override
    public boolean isImplicitRead(PsiElement element) {
        return RunGuard.getInstance().executeForBoolean(() -> {
            // Elements that are not members, such as local variables, return false without any
            // search.
            return element instanceof PsiMember
                    ? isReferencedClass(element) || isReferencedByMapper(element)
                    : false;
        });
    }

    @Override
    public boolean isImplicitWrite(PsiElement element) {
        return false;
    }

    private boolean isReferencedClass(PsiElement element) {
        return element instanceof PsiClass
                ? CandidateLookup.indexOf(element).hasNames((PsiClass) element)
                : false;
    }

    private boolean isReferencedByMapper(PsiElement element) {
        // allScope covers libraries as well as project sources, and anyMatch stops at the first
        // mapper that references the element.
        return MapperLocator.INSTANCE.findMappers(element.getProject(), GlobalSearchScope.allScope(element.getProject()))
                .anyMatch(mapper -> isReferencedInMapper(mapper, element));
    }

    private boolean isReferencedInMapper(Mapper mapper, PsiElement element) {
        return new ReferenceTargetChecker(mapper, element).isReferenced();
    }

}
