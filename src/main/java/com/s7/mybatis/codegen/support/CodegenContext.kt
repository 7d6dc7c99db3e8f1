/*
 * State of one generator run over one configuration file. Messages, the parsed config and the
 * session are each built by their factory on first access, with this context passed in. The
 * warnings list is bound to the context.
 */
package com.s7.mybatis.codegen.support

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.xml.XmlFile
import com.intellij.util.xml.DomManager
import com.s7.mybatis.codegen.config.XmlCodegenConfig

/**
 * State of one code-generator run over a configuration file.
 */
class CodegenContext(private val project: Project, private val file: XmlFile) {
    private val settings = Settings()
    private val messages by lazy(MessagesFactory(this))
    val config by lazy(ConfigFactory(this))
    val session by lazy(SessionFactory(this))
    val warnings: MutableList<String> = StringList(this)

    fun project(): Project = project

    fun root(): VirtualFile = file.virtualFile

    fun settings(): Settings = settings

    fun messages(): Messages = messages

    /** Shows [text] in the message view as a message of the given kind. */
    fun record(kind: Int, text: String) {
        // invokeLater queues the task on the UI thread and returns at once. Messages sent from a
        // background run therefore appear later, in the order they were recorded.
        ApplicationManager.getApplication().invokeLater(MessageTask(this, kind, text, null))
    }

    inner class Settings {
        /**
         * Reads the DOM root again on each call. It returns null when the file holds no generator
         * configuration element.
         */
        fun source(): XmlCodegenConfig? =
            DomManager.getDomManager(project).getFileElement(file, XmlCodegenConfig::class.java)?.rootElement
    }
}
