package com.s7.mybatis.lang.psi.impl;

import com.intellij.lang.ASTNode;
import com.s7.mybatis.lang.psi.RChild;
import com.s7.mybatis.parser.ParserState;

public class ExprElement extends ParserState implements RChild {

    public ExprElement(ASTNode node) {
        super(node);
    }
}
