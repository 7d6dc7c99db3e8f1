// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.openapi.fileTypes;

import com.intellij.lexer.Lexer;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.psi.tree.IElementType;

public interface SyntaxHighlighter {
   Lexer getHighlightingLexer();

   TextAttributesKey[] getTokenHighlights(IElementType tokenType);
}
