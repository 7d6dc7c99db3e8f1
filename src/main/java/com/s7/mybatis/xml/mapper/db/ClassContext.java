package com.s7.mybatis.xml.mapper.db;

import com.intellij.psi.PsiClass;
import com.intellij.util.xml.DomElement;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.Optional;
import java.util.function.Function;

/**
 * Names the finder of the class whose table holds a column attribute's column.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ClassContext {
    Class<? extends Function<DomElement, Optional<PsiClass>>> value();
}
