/*
 * Defines an unchecked exception that carries only a message and no cause.
 */
package com.s7.mybatis.codegen.support

class CodegenException(message: String) : RuntimeException(message)
