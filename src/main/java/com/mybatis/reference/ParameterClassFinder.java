/*
 * Finds the first class that a parameter type of the given methods resolves to, searching methods
 * in list order and parameters in declaration order. findClass hands each method to
 * findParameterClass. That method skips primitives, converts each other type to a class through
 * TypeWrapper, and asks isAccepted to filter the result. The first accepted class is returned; if
 * none is accepted, the result is an empty Optional.
 */
package com.mybatis.reference;

import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiParameter;
import com.intellij.psi.PsiParameterListOwner;
import com.intellij.psi.PsiType;
import com.intellij.util.containers.ContainerUtil;
import com.s7.mybatis.psi.TypeWrapper;
import com.siyeh.ig.psiutils.ClassUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

public class ParameterClassFinder {

    // Classes whose qualified name starts with this prefix are not accepted
    private static final String excludedPrefix = "".intern();

    private final List<PsiMethod> methods;

    public ParameterClassFinder(final PsiMethod... methods) {
        this(Arrays.asList(methods));
    }

    public ParameterClassFinder(final List<PsiMethod> methods) {
        this.methods = methods;
    }

    public Optional<PsiClass> findClass() {
        // An empty method list ends the search at once with an empty result.
        if (ContainerUtil.isEmpty(methods)) {
            return Optional.empty();
        }

        for (final PsiMethod method : methods) {
            final Optional<PsiClass> klass = findParameterClass(method);

            if (klass.isPresent()) {
                return klass;
            }
        }

        return Optional.empty();
    }

    private Optional<PsiClass> findParameterClass(final PsiParameterListOwner method) {
        for (final PsiParameter parameter : method.getParameterList().getParameters()) {

            PsiType type = parameter.getType();

            // Primitive parameters have no class to find, so they are skipped before any
            // conversion.
            if (ClassUtils.isPrimitive(type)) {
                continue;
            }

            // If a type yields no class, the Optional is empty; orElse(null) then passes null,
            // which isAccepted rejects.
            Optional<PsiClass> result = TypeWrapper.wrap(parameter.getType()).convert(true).toOptional();

            if (isAccepted(result.orElse(null))) {
                return result;
            }
        }

        // not found
        return Optional.empty();
    }

    private boolean isAccepted(final PsiClass psiClass) {
        // Null is rejected, and so is a class whose qualified name is null.
        if (psiClass == null) {
            return false;
        }

        final String qualifiedName = psiClass.getQualifiedName();

        return qualifiedName != null && !qualifiedName.startsWith(excludedPrefix);
    }

}
