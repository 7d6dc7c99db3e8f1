/*
 * A shared static int counter, raised by TransactionManagerTypeConverter's constructor when a flag
 * is set.
 */
package com.s7.mybatis.xml.dom.config;

public class ConfigFlags {
    public static int counter;
}
