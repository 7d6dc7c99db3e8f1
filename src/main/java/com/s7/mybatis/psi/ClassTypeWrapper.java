/*
 * Resolves a class type to the class it names, wrapped as TypeInfo, and unwraps single-parameter
 * Iterables first when the conversion is not for a type handler.
 */
package com.s7.mybatis.psi;

import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiClassType;
import com.intellij.psi.PsiType;
import com.intellij.psi.util.InheritanceUtil;

/**
 * A class type. Outside type handlers an Iterable stands for its element type.
 */
public class ClassTypeWrapper implements TypeWrapper {
    private final PsiClassType type;

    public ClassTypeWrapper(PsiClassType type) {
        this.type = type;
    }

    @Override
    public TypeInfo convert(boolean typeHandler) {
        PsiClass psiClass = type.resolve();
        PsiType[] parameters = type.getParameters();
        // Example: Set<String> gives String, and List<List<User>> unwraps twice to User; with
        // typeHandler true, Set<String> gives Set.
        if (!typeHandler && parameters.length == 1 && InheritanceUtil.isInheritor(psiClass, "java.lang.Iterable")) {
            return TypeWrapper.wrap(parameters[0]).convert(false);
        }
        // A type that does not resolve, such as one with a missing import, gives NONE.
        return psiClass == null ? TypeInfo.NONE : new TypeInfo(psiClass);
    }
}
