package com.s7.mybatis.utils;

import java.util.function.Function;
import java.util.function.Predicate;

public class PsiFilters {

    /** True where the function gives a value. */
    public static <T> Predicate<T> asPredicate(Function<? super T, ?> function) {
        return t -> function.apply(t) != null;
    }
}
