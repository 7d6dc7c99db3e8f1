/*
 * Creates a new Messages instance for the context's project on each call.
 */
package com.s7.mybatis.codegen.support

internal class MessagesFactory(private val owner: CodegenContext) : () -> Messages {
    override fun invoke(): Messages {
        return Messages(owner.project())
    }
}
