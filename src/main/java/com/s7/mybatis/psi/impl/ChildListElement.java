/*
 * Wraps a child-list node and exposes its composite children, in tree order, as a list.
 */
package com.s7.mybatis.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;
import com.s7.mybatis.lang.psi.ChildList;
import com.s7.mybatis.lang.psi.CompositeChild;
import com.s7.mybatis.parser.ParserState;
import com.s7.mybatis.lang.psi.MapperVisitor;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ChildListElement extends ParserState implements ChildList {

    public ChildListElement(ASTNode node) {
        super(node);
    }

    public void visit(@NotNull MapperVisitor visitor) {
        visitor.visitChildList(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        // Visitors of the mapper kind get the dedicated visitChildList callback, and every other
        // visitor falls back to the inherited handling.
        if (visitor instanceof MapperVisitor) {
            visit((MapperVisitor) visitor);
        } else {
            super.accept(visitor);
        }
    }

    @NotNull
    @Override
    public List<CompositeChild> getCompositeChildList() {
        // Only direct children are collected, so composite children nested deeper are not
        // included, and a node without any yields an empty list.
        return PsiTreeUtil.getChildrenOfTypeAsList(this, CompositeChild.class);
    }
}
