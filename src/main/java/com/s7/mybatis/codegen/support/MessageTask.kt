/*
 * When run, posts one message with the given kind, text and optional cause to the context's
 * message view.
 */
package com.s7.mybatis.codegen.support

import com.intellij.pom.NonNavigatable

internal class MessageTask(
    private val owner: CodegenContext,
    private val kind: Int,
    private val text: String,
    private val cause: Exception?
) : Runnable {
    override fun run() {
        // The text goes in as a one-element array, and the message points to no navigable
        // location.
        owner.messages().addMessage(kind, arrayOf(text), groupName, NonNavigatable.INSTANCE, null, null, cause)
    }

    companion object {
        private const val groupName = ""
    }
}
