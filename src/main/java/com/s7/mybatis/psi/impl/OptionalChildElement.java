/*
 * Wraps an optional-child node, dispatches mapper visitors to visitOptionalChild, and exposes at
 * most one value child.
 */
package com.s7.mybatis.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.s7.mybatis.lang.psi.ValueChild;
import com.s7.mybatis.lang.psi.OptionalChild;
import com.s7.mybatis.parser.ParserState;
import com.s7.mybatis.lang.psi.MapperVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class OptionalChildElement extends ParserState implements OptionalChild {

    public OptionalChildElement(ASTNode node) {
        super(node);
    }

    public void visit(@NotNull MapperVisitor visitor) {
        visitor.visitOptionalChild(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof MapperVisitor) visit((MapperVisitor) visitor);
        else super.accept(visitor);
    }

    @Override
    @Nullable
    public ValueChild getValueChild() {
        // Looks only at direct children and returns the first one implementing ValueChild, or null
        // when the optional part holds no value.
        return findChildByClass(ValueChild.class);
    }
}
