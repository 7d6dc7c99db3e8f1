package com.s7.mybatis.codegen.support

import com.intellij.openapi.vfs.VirtualFile
import java.util.concurrent.ConcurrentHashMap

/**
 * A code-generator run for one configuration file; the latest one per file is registered.
 */
class Session(val root: VirtualFile) {
    companion object {
        private val sessions = ConcurrentHashMap<VirtualFile, Session>()

        fun register(root: VirtualFile, session: Session) {
            sessions[root] = session
        }
    }
}
