/*
 * Holds one static dirty flag that all code in the process shares.
 */
package com.s7.mybatis.xml;

public class ConfigHolder {
    public static boolean dirty;
}
