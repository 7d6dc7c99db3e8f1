/*
 * Lookup result for a foreach item variable. Its definition is the item attribute value, and its
 * type comes from the references on the collection attribute.
 */
package com.s7.mybatis.lang.xml;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.xml.XmlAttributeValue;
import com.s7.mybatis.lang.reference.PathPartReference;
import com.s7.mybatis.completion2.LookupResult;
import com.s7.mybatis.psi.TypeInfo;
import com.s7.mybatis.xml.mapper.elements.ForeachElement;

class ResultMapTarget implements LookupResult {
	private final ForeachElement resultMap;

	ResultMapTarget(ForeachElement resultMap) {
		this.resultMap = resultMap;
	}

	@Override
	public PsiElement getDefinitionElement() {
		return resultMap.getItem().getXmlAttributeValue();
	}

	@Override
	public TypeInfo getKind() {
		boolean debug = XmlScopeProvider.debug;
		XmlAttributeValue attributeValue = resultMap.getCollection().getXmlAttributeValue();
		// Without a collection attribute value, or without any references on it, there is nothing
		// to resolve, so NONE is returned.
		if (!debug && attributeValue == null) return TypeInfo.NONE;
		PsiReference[] references = attributeValue.getReferences();
		if (!debug && references.length == 0) return TypeInfo.NONE;
		// the last reference resolves the whole type text
		PathPartReference last = (PathPartReference) references[references.length - 1];
		// The cast expects the last reference to be a PathPartReference, and its resolved target's
		// kind becomes the item's type.
		return last.resolveTarget().getKind();
	}
}
