package com.s7.mybatis.validation

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiClass
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiJavaFile
import java.util.function.Supplier

/**
 * Supplies whether the file's first class is an interface accepted by the checker
 * */
private class InterfaceFileSupplier<T>(
    private val checker: AvailabilityChecker,
    private val file: PsiFile,
    private val project: Project,
    private val editor: Editor) : Supplier<Any> {

    override fun get(): Any {
        return isApplicable()
    }

    /**
     * Checks if pointed file is a java interface file
     * that the checker accepts
     **/
    fun isApplicable(): Boolean {
        // if file is not java file - return false
        if (file !is PsiJavaFile) {
            return false
        }
        val pc: Array<PsiClass> = (file as PsiJavaFile).classes

        if (pc.size == 0) {
            return false
        }
        // else check if interface file
        if (!pc[0].isInterface) {
            return false
        }
        return checker.isAvailable(project, pc[0], editor, file)
    }
}
