package com.s7.mybatis.lang.psi.impl;

import com.intellij.lang.ASTNode;
import com.s7.mybatis.lang.psi.KChild;
import com.s7.mybatis.parser.ParserState;

public class ValueElement extends ParserState implements KChild {

    public ValueElement(ASTNode node) {
        super(node);
    }
}
