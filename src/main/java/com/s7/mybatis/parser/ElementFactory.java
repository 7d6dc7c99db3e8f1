/*
 * Maps each parse-tree node to its PSI wrapper class by checking the node's element type against
 * the constants in ElementTypes, one by one. Each of the eight known types gets its own element
 * class built around the same node, and any other type stops creation with an AssertionError.
 */
package com.s7.mybatis.parser;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.s7.mybatis.psi.impl.ChildListElement;
import com.s7.mybatis.psi.impl.CompositeChildrenElement;
import com.s7.mybatis.lang.psi.impl.ExprElement;
import com.s7.mybatis.lang.psi.impl.ItemElement;
import com.s7.mybatis.psi.impl.OptionalChildElement;
import com.s7.mybatis.lang.psi.impl.TokenElement;
import com.s7.mybatis.lang.psi.impl.ValueElement;
import com.s7.mybatis.psi.impl.VisitableElement;

public class ElementFactory {

    public static PsiElement createElement(ASTNode node) {

        IElementType type = node.getElementType();

        // Types are compared by reference, so a node only matches if it carries the exact instance
        // held in ElementTypes.
        if (type == ElementTypes.CHILD_LIST) return new ChildListElement(node);
        if (type == ElementTypes.VALUE) return new ValueElement(node);
        if (type == ElementTypes.ITEM) return new ItemElement(node);
        if (type == ElementTypes.VISITABLE) return new VisitableElement(node);
        if (type == ElementTypes.EXPR) return new ExprElement(node);
        if (type == ElementTypes.OPTIONAL) return new OptionalChildElement(node);
        if (type == ElementTypes.COMPOSITE) return new CompositeChildrenElement(node);
        if (type == ElementTypes.TOKEN) return new TokenElement(node);
        // An unmatched type is treated as an internal error, and its message ends with the
        // offending type.
        throw new AssertionError(ERROR_PREFIX + type);
    }

    private static final String ERROR_PREFIX = "";
}
