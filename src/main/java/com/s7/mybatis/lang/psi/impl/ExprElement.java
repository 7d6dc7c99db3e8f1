/*
 * PSI implementation of ExprChild that wraps one AST node on top of ParserState.
 */
package com.s7.mybatis.lang.psi.impl;

import com.intellij.lang.ASTNode;
import com.s7.mybatis.lang.psi.ExprChild;
import com.s7.mybatis.parser.ParserState;

public class ExprElement extends ParserState implements ExprChild {

    public ExprElement(ASTNode node) {
        super(node);
    }
}
