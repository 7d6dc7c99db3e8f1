package com.s7.mybatis.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.s7.mybatis.parser.ParserState;
import com.s7.mybatis.lang.psi.PopupRule;
import com.s7.mybatis.lang.psi.Visitable;

import org.jetbrains.annotations.NotNull;

public class VisitableElementA extends ParserState implements Visitable {

    public VisitableElementA(ASTNode node) {
        super(node);
    }

    public void visit(@NotNull PopupRule PopupRule) {
        PopupRule.visitVisitable(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof PopupRule) visit((PopupRule) visitor);
        else super.accept(visitor);
    }
}
