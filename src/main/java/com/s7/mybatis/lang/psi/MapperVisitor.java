package com.s7.mybatis.lang.psi;

import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;

/**
 * Visitor of the mapper language's PSI nodes; each visit falls back to visitElement.
 */
public class MapperVisitor extends PsiElementVisitor {

    public void visitChildList(@NotNull ChildList o) {
        visitElement(o);
    }

    public void visitCompositeChildren(@NotNull CompositeChildren o) {
        visitElement(o);
    }

    public void visitOptionalChild(@NotNull OptionalChild o) {
        visitElement(o);
    }

    public void visitVisitable(@NotNull Visitable o) {
        visitElement(o);
    }
}
