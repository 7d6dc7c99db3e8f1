/*
 * Wraps a composite node that can hold up to three kinds of children: a child list, an optional
 * child and an expression child. Each getter looks the child up on demand, and a missing child
 * gives null.
 */
package com.s7.mybatis.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.s7.mybatis.lang.psi.ChildList;
import com.s7.mybatis.lang.psi.CompositeChildren;
import com.s7.mybatis.lang.psi.OptionalChild;
import com.s7.mybatis.parser.ParserState;
import com.s7.mybatis.lang.psi.MapperVisitor;
import com.s7.mybatis.lang.psi.ExprChild;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CompositeChildrenElement extends ParserState implements CompositeChildren {

    public void visit(@NotNull MapperVisitor visitor) {
        visitor.visitCompositeChildren(this);
    }

    public CompositeChildrenElement(ASTNode node) {
        super(node);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        // Mapper visitors are routed to visitCompositeChildren, and any other visitor gets the
        // inherited accept.
        if (visitor instanceof MapperVisitor) visit((MapperVisitor) visitor);
        else super.accept(visitor);
    }

    @Override
    @Nullable
    public ChildList getChildList() {
        // Returns the first direct child implementing ChildList; if several exist, the later ones
        // are ignored.
        return findChildByClass(ChildList.class);
    }

    @Override
    @Nullable
    public OptionalChild getOptionalChild() {
        return findChildByClass(OptionalChild.class);
    }

    @Override
    @Nullable
    public ExprChild getExprChild() {
        return findChildByClass(ExprChild.class);
    }
}
