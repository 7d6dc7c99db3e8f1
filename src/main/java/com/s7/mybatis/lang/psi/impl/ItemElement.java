/*
 * PSI implementation of CompositeChild that wraps one AST node on top of ParserState.
 */
package com.s7.mybatis.lang.psi.impl;

import com.intellij.lang.ASTNode;
import com.s7.mybatis.lang.psi.CompositeChild;
import com.s7.mybatis.parser.ParserState;

public class ItemElement extends ParserState implements CompositeChild {

    public ItemElement(ASTNode node) {
        super(node);
    }
}
