package com.s7.mybatis.xml.mapper.reference;

/**
 * Gives the name of the setting a class reference set stands for.
 */
public interface ConfigNameSource {
  String getName();
}
