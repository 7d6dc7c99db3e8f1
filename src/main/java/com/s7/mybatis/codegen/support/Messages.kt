package com.s7.mybatis.codegen.support

import com.intellij.ide.errorTreeView.NewErrorTreeViewPanel
import com.intellij.openapi.project.Project

/**
 * Message view of a code-generator run.
 */
class Messages(project: Project) : NewErrorTreeViewPanel(project, null)
