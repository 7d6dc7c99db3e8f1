/*
 * Lookup result that sends navigation to an id-bearing element's id attribute value and reports no
 * type.
 */
package com.s7.mybatis.lang.xml;

import com.intellij.psi.PsiElement;
import com.s7.mybatis.completion2.LookupResult;
import com.s7.mybatis.psi.TypeInfo;
import com.s7.mybatis.xml.mapper.elements.IdentifiedElement;

/**
 * Lookup result pointing at an element's id attribute
 */
public class TagAttributeTarget implements LookupResult {
	private final IdentifiedElement mapperElement;

	TagAttributeTarget(IdentifiedElement mapperElement) {
		this.mapperElement = mapperElement;
	}

	@Override
	public PsiElement getDefinitionElement() {
		return mapperElement.getId().getXmlAttributeValue();
	}

	@Override
	public TypeInfo getKind() {
		return TypeInfo.NONE;
	}

}
