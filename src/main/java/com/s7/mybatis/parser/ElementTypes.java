/*
 * Declares the element types of the mapper language as constants of one interface, so that lexer,
 * parser and PSI code share the same instances. Element types are compared by identity, and
 * interface fields are created once, so each constant is one type; a second IElementType with the
 * same debug name would be a different type. Each constant passes null as its language, and its
 * debug name repeats the field name, which is what toString and PSI tree dumps show.
 */
package com.s7.mybatis.parser;

import com.intellij.psi.tree.IElementType;

/**
 * Token and node types of the mapper language: lexer tokens, parser tokens, parser nodes, PSI nodes
 * and highlighted tokens.
 */
public interface ElementTypes {
    /**
     * The constants are kept in alphabetical order, so opening and closing pairs such as ATTR_OPEN
     * and ATTR_CLOSE are not adjacent.
     */
    IElementType ATTR_CLOSE = new IElementType("ATTR_CLOSE", null);
    IElementType ATTR_OPEN = new IElementType("ATTR_OPEN", null);
    IElementType BLOCK_TOKEN = new IElementType("BLOCK_TOKEN", null);
    IElementType BRACES = new IElementType("BRACES", null);
    IElementType CDATA_OPEN = new IElementType("CDATA_OPEN", null);
    IElementType CHILD_LIST = new IElementType("CHILD_LIST", null);
    IElementType COMMA = new IElementType("COMMA", null);
    IElementType COMMENT_CLOSE = new IElementType("COMMENT_CLOSE", null);
    IElementType COMMENT_OPEN = new IElementType("COMMENT_OPEN", null);
    IElementType COMPOSITE = new IElementType("COMPOSITE", null);
    IElementType CONTENT = new IElementType("CONTENT", null);
    IElementType DELIMITER = new IElementType("DELIMITER", null);
    /**
     * A name with and without the _TOKEN suffix gives two unrelated types that are never equal;
     * the same holds for KEYWORD, SEQUENCE, SPECIAL and TERMINATOR.
     */
    IElementType DELIMITER_TOKEN = new IElementType("DELIMITER_TOKEN", null);
    IElementType END_TOKEN = new IElementType("END_TOKEN", null);
    IElementType ESCAPE = new IElementType("ESCAPE", null);
    IElementType EXPR = new IElementType("EXPR", null);
    IElementType FIELD = new IElementType("FIELD", null);
    IElementType ITEM = new IElementType("ITEM", null);
    IElementType ITEMS = new IElementType("ITEMS", null);
    IElementType KEYWORD = new IElementType("KEYWORD", null);
    IElementType KEYWORD_TOKEN = new IElementType("KEYWORD_TOKEN", null);
    IElementType MARKUP = new IElementType("MARKUP", null);
    IElementType NAME = new IElementType("NAME", null);
    IElementType OPERATION = new IElementType("OPERATION", null);
    IElementType OPTIONAL = new IElementType("OPTIONAL", null);
    IElementType PROLOG = new IElementType("PROLOG", null);
    IElementType SECONDARY_ESCAPE = new IElementType("SECONDARY_ESCAPE", null);
    IElementType SEMICOLON = new IElementType("SEMICOLON", null);
    IElementType SEPARATOR_TOKEN = new IElementType("SEPARATOR_TOKEN", null);
    IElementType SEQUENCE = new IElementType("SEQUENCE", null);
    IElementType SEQUENCE_TOKEN = new IElementType("SEQUENCE_TOKEN", null);
    IElementType SPECIAL = new IElementType("SPECIAL", null);
    IElementType SPECIAL_TOKEN = new IElementType("SPECIAL_TOKEN", null);
    IElementType START_TOKEN = new IElementType("START_TOKEN", null);
    IElementType TAG_CLOSE = new IElementType("TAG_CLOSE", null);
    IElementType TAG_OPEN = new IElementType("TAG_OPEN", null);
    IElementType TERMINATOR = new IElementType("TERMINATOR", null);
    IElementType TERMINATOR_TOKEN = new IElementType("TERMINATOR_TOKEN", null);
    IElementType TEXT = new IElementType("TEXT", null);
    /**
     * TOKEN is a type of its own, not a supertype of the _TOKEN constants.
     */
    IElementType TOKEN = new IElementType("TOKEN", null);
    IElementType VALUE = new IElementType("VALUE", null);
    IElementType VISITABLE = new IElementType("VISITABLE", null);
}
