/*
 * Finds the Java class of an insert statement's parameter for any DOM element inside it, as an
 * Optional. An explicit parameterType wins; otherwise the statement's methods are searched.
 */
package com.s7.mybatis.xml.mapper.elements;

import com.intellij.psi.PsiClass;
import com.intellij.util.xml.DomElement;

import java.util.Optional;
import java.util.function.Function;

import com.mybatis.reference.ParameterClassFinder;

public class ParameterClassResolver implements Function<DomElement, Optional<PsiClass>> {
    static final ParameterClassResolver INSTANCE = new ParameterClassResolver();

    @Override
    public Optional<PsiClass> apply(DomElement domElement) {
        // Non-strict search, so an insert element passed in directly counts as its own parent.
        InsertStatementElement statement = domElement.getParentOfType(InsertStatementElement.class, false);
        if (statement == null) {
            return Optional.empty();
        }
        // Null when the attribute is missing or does not resolve to a class.
        PsiClass parameterClass = statement.getParameterType().getValue();
        if (parameterClass != null) {
            return Optional.of(parameterClass);
        }
        // No parameterType given: let ParameterClassFinder work it out
        return new ParameterClassFinder(statement.getMethods()).findClass();
    }
}
