package com.s7.mybatis.validation;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiFile;

/** Tells whether an action is available for the interface the editor shows. */
public interface AvailabilityChecker {
    boolean isAvailable(Project project, PsiClass psiClass, Editor editor, PsiFile file);
}
