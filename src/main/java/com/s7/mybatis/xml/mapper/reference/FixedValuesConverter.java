package com.s7.mybatis.xml.mapper.reference;

/**
 * A converter with a fixed list of values to offer in completion.
 */
public interface FixedValuesConverter {
  String[] getValues();
}
