/*
 * PSI implementation of Visitable that wraps one AST node on top of ParserState.
 */
package com.s7.mybatis.lang.psi.impl;

import com.intellij.lang.ASTNode;
import com.s7.mybatis.lang.psi.Visitable;
import com.s7.mybatis.parser.ParserState;

public class TokenElement extends ParserState implements Visitable {

    public TokenElement(ASTNode node) {
        super(node);
    }
}
