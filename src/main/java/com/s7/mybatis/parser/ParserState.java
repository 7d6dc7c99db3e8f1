package com.s7.mybatis.parser;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;

/**
 * Base of the mapper language's PSI nodes.
 */
public class ParserState extends ASTWrapperPsiElement {
    public static int flag;

    public ParserState(ASTNode node) {
        super(node);
    }
}
