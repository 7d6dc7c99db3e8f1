/*
 * Names the inherited integer value conversion under a class of its own, adding nothing.
 */
package com.s7.mybatis.xml.converter;

public class IntegerConverter extends IntegerValueConverter {
}
