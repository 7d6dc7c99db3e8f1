/*
 * Checks the JDBC connection attribute. fromString returns null for text that neither starts with
 * jdbc: nor holds a ${ placeholder anywhere. A null result makes the DOM report getErrorMessage.
 */
package com.s7.mybatis.codegen.config;

import com.intellij.util.xml.ConvertContext;
import com.intellij.util.xml.Converter;

/**
 * Accepts JDBC connection URLs only.
 */
public class ConnectionUrlConverter extends Converter<String> {
    @Override
    public String fromString(String s, ConvertContext context) {
        return s != null && (s.startsWith("jdbc:") || s.contains("${")) ? s : null;
    }

    @Override
    public String toString(String s, ConvertContext context) {
        return s;
    }

    @Override
    public String getErrorMessage(String s, ConvertContext context) {
        return "Not a JDBC connection URL: " + s;
    }
}
