/*
 * Offers completion variants for DOM values whose converter is a FixedValuesConverter, adding one
 * lookup per fixed value, and then stops completion for that position. Positions that are not
 * inside a GenericDomValue, and values with any other converter, are left to other providers.
 */
package com.s7.mybatis.xml.mapper.reference;

import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionProvider;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.util.ProcessingContext;
import com.intellij.util.xml.Converter;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.DomUtil;
import com.intellij.util.xml.GenericDomValue;
import com.s7.mybatis.utils.LookupBuilder;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

final class ConverterCompletionProvider extends CompletionProvider<CompletionParameters> {

  @Override
  protected void addCompletions(@NotNull CompletionParameters parameters,
      ProcessingContext context,
      @NotNull CompletionResultSet result) {
    // Finds the DOM element that contains the caret position being completed.
    DomElement domElement = DomUtil.getDomElement(parameters.getPosition());
    if (!(domElement instanceof GenericDomValue)) {
      return;
    }

    Converter converter = ((GenericDomValue<?>) domElement).getConverter();
    if (!(converter instanceof FixedValuesConverter)) {
      return;
    }

    // Each fixed value becomes a plain lookup built by LookupBuilder, in the order the converter
    // returns them.
    Arrays.stream(((FixedValuesConverter) converter).getValues())
        .forEach(name -> result.addElement(new LookupBuilder(name).build()));

    // no other contributors add variants for this value
    result.stopHere();
  }

}
