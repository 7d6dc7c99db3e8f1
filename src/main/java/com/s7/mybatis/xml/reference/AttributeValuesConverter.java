/*
 * Offers as completion every non-empty value that the same attribute has on any tag of the file,
 * found by a depth-first walk from the root tag.
 */
package com.s7.mybatis.xml.reference;

import com.intellij.psi.xml.XmlTag;
import com.intellij.util.xml.ConvertContext;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.DomUtil;

import java.util.Collection;
import java.util.Set;
import java.util.TreeSet;

import org.jetbrains.annotations.NotNull;

import com.s7.mybatis.xml.converter.StringLookupConverter;

/** Offers the values the same attribute already has elsewhere in the file. */
public class AttributeValuesConverter extends StringLookupConverter {

  @NotNull
  @Override
  public Collection<? extends String> getVariants(ConvertContext context) {
    DomElement value = context.getInvocationElement();
    // A TreeSet sorts the values and drops repeats: h1 on two tags and h2 on one give h1, h2.
    Set<String> values = new TreeSet<>();
    collect(DomUtil.getFile(value).getRootTag(), value.getXmlElementName(), context.getTag(), values);
    return values;
  }

  private static void collect(XmlTag tag, String attribute, XmlTag skip, Set<String> values) {
    if (tag == null) {
      return;
    }
    // The tag being edited is skipped, so its own partial value is not offered back.
    String value = tag == skip ? null : tag.getAttributeValue(attribute);
    if (value != null && !value.isEmpty()) {
      values.add(value);
    }
    for (XmlTag child : tag.getSubTags()) {
      collect(child, attribute, skip, values);
    }
  }
}
