/*
 * A mapper-language PSI node that routes mapper visitors to their visitVisitable hook and leaves
 * any other visitor to the ordinary PSI dispatch.
 */
package com.s7.mybatis.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.s7.mybatis.parser.ParserState;
import com.s7.mybatis.lang.psi.MapperVisitor;
import com.s7.mybatis.lang.psi.Visitable;

import org.jetbrains.annotations.NotNull;

public class VisitableElement extends ParserState implements Visitable {

    public VisitableElement(ASTNode node) {
        super(node);
    }

    public void visit(@NotNull MapperVisitor visitor) {
        visitor.visitVisitable(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        // Without this check a MapperVisitor would reach only the generic visitElement and never
        // visitVisitable.
        if (visitor instanceof MapperVisitor) visit((MapperVisitor) visitor);
        else super.accept(visitor);
    }
}
