package com.s7.mybatis.codegen.config;

/**
 * Keeps a property name as plain text.
 */
public class PropertyNameConverter extends PropertyValueConverter {
}
