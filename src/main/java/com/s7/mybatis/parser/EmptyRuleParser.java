package com.s7.mybatis.parser;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;

/**
 * The empty rule: it matches without consuming anything.
 */
public class EmptyRuleParser implements GeneratedParserUtilBase.Parser {
    @Override
    public boolean parse(PsiBuilder builder, int level) {
        return true;
    }
}
