/*
 * Creates a Session for the context root and registers it under that root before returning it.
 */
package com.s7.mybatis.codegen.support

internal class SessionFactory(private val owner: CodegenContext) : () -> Session {
    override fun invoke(): Session {
        val session = Session(owner.root())
        Session.register(owner.root(), session)
        return session
    }
}
