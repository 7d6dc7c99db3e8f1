package com.s7.mybatis.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;
import com.s7.mybatis.lang.psi.ChildList;
import com.s7.mybatis.lang.psi.CompositeChild;
import com.s7.mybatis.parser.ParserState;
import com.s7.mybatis.lang.psi.PopupRule;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ChildListElement extends ParserState implements ChildList {

    public ChildListElement(ASTNode node) {
        super(node);
    }

    public void visit(@NotNull PopupRule PopupRule) {
        PopupRule.visitChildList(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof PopupRule) {
            visit((PopupRule) visitor);
        } else {
            super.accept(visitor);
        }
    }

    @NotNull
    @Override
    public List<CompositeChild> getCompositeChildList() {
        return PsiTreeUtil.getChildrenOfTypeAsList(this, CompositeChild.class);
    }
}
