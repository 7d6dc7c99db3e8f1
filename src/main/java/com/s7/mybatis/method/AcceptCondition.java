/*
 * A condition that callers test through isSatisfied, with no arguments.
 */
package com.s7.mybatis.method;

public interface AcceptCondition {
    boolean isSatisfied();
}
