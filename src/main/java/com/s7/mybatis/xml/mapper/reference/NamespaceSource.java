package com.s7.mybatis.xml.mapper.reference;

/**
 * Gives the namespace a class reference set looks a plain id up in.
 */
public interface NamespaceSource {
  String getName();
}
