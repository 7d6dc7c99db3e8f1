package com.s7.mybatis.xml.mapper.reference;

import com.intellij.codeInsight.completion.CompletionContributor;
import com.intellij.codeInsight.completion.CompletionType;
import com.intellij.patterns.PlatformPatterns;

/** Offers the values of converters with a fixed value list (FixedValuesConverter) in mapper XML. */
public class ConverterCompletionContributor extends CompletionContributor {
  public ConverterCompletionContributor() {
    extend(CompletionType.BASIC, PlatformPatterns.psiElement(), new ConverterCompletionProvider());
  }
}
