package com.s7.mybatis.method;

/** The scope a resolved method reference belongs to. */
public interface Scope {
}
