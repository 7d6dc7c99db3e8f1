package com.s7.mybatis.xml.mapper.db;

import com.intellij.psi.PsiClass;
import com.intellij.util.xml.DomElement;

import com.s7.mybatis.xml.mapper.elements.TypeContextElement;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.Optional;
import java.util.function.Function;

/**
 * Marks a column attribute; value() finds the class whose table holds the column.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface FunctionConverter {
    Class<? extends Function<DomElement, Optional<PsiClass>>> value() default TypeClassFinder.class;

    /**
     * The class of the enclosing type context.
     */
    class TypeClassFinder implements Function<DomElement, Optional<PsiClass>> {
        @Override
        public Optional<PsiClass> apply(DomElement element) {
            return TypeContextElement.findTypeClass(element);
        }
    }
}
