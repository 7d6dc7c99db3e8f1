package com.s7.mybatis.xml.inspection2;

/** Marks converters whose values are not checked for resolve problems. */
public interface NoResolveCheckConverter {
}
