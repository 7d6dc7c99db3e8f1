/*
 * PSI implementation of ValueChild that wraps one AST node on top of ParserState.
 */
package com.s7.mybatis.lang.psi.impl;

import com.intellij.lang.ASTNode;
import com.s7.mybatis.lang.psi.ValueChild;
import com.s7.mybatis.parser.ParserState;

public class ValueElement extends ParserState implements ValueChild {

    public ValueElement(ASTNode node) {
        super(node);
    }
}
