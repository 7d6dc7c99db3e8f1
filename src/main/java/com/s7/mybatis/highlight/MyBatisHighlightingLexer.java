package com.s7.mybatis.highlight;

import com.intellij.lexer.FlexAdapter;
import com.s7.mybatis.lexer.MyBatisXmlLexer;

import java.io.Reader;

/**
 * The mapper language lexer as a highlighting lexer.
 */
public class MyBatisHighlightingLexer extends FlexAdapter {
   public MyBatisHighlightingLexer() {
      super(new MyBatisXmlLexer((Reader) null));
   }
}
