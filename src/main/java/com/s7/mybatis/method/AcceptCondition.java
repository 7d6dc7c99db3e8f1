package com.s7.mybatis.method;

public interface Condition2 {
    boolean isSatisfied();
}
