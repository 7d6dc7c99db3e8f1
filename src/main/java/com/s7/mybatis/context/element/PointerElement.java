package com.s7.mybatis.context.element;

/** An element that parameter names are looked up from. */
public interface PointerElement {
}
