/*
 * One static enabled flag, false until some code sets it.
 */
package com.s7.mybatis.xml.config;

public class XmlFlags {
    public static boolean enabled;
}
