/*
 * Describes the mapper class of a method through MapperClassInfo. It gives a resolver built from
 * the method's containing class and that class's qualified name.
 */
package com.s7.mybatis.method;

import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiMethod;
import com.s7.mybatis.cache.MapperResolver;
import com.s7.mybatis.java.cache.MapperResolvers;
import com.s7.mybatis.xml.mapper.info.MapperClassInfo;

import org.jetbrains.annotations.NotNull;

class MethodClassInfo implements MapperClassInfo {
    private final PsiMethod method;

    MethodClassInfo(PsiMethod method) {
        this.method = method;
    }

    @NotNull
    @Override
    public MapperResolver getResolver() {
        return MapperResolvers.create(method.getContainingClass());
    }

    @NotNull
    @Override
    public String getClassName() {
        final PsiClass containingClass = method.getContainingClass();
        // A method with no containing class, or one inside an anonymous or local class, gets an
        // empty name rather than null, as the @NotNull contract requires.
        if(containingClass == null || containingClass.getQualifiedName() == null){
            return "";
        }

        return containingClass.getQualifiedName();
    }
}
