/*
 * Supplies the lookup context for a statement's parameterType attribute. createResult resolves the
 * attribute to a class and wraps it as an ElementResult with its TypeInfo, while getElement points
 * at the attribute's XML value.
 */
package com.s7.mybatis.lang.xml;

import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.util.xml.GenericAttributeValue;
import com.s7.mybatis.completion2.ElementResult;
import com.s7.mybatis.completion2.LookupContext;
import com.s7.mybatis.completion2.LookupResult;
import com.s7.mybatis.psi.TypeInfo;

/**
 * The parameterType of a statement: unnamed, its members are the parameters.
 */
class ParameterTypeSource extends LookupContext {
	private final GenericAttributeValue<PsiClass> parameterType;

	ParameterTypeSource(GenericAttributeValue<PsiClass> parameterType) {
		this.parameterType = parameterType;
	}

	@Override
	protected String getName() {
		return null;
	}

	@Override
	protected LookupResult createResult() {
		PsiClass psiClass = parameterType.getValue();
		// An attribute that does not resolve gives a result with a null class and TypeInfo.NONE,
		// not an error.
		return new ElementResult(psiClass, psiClass == null ? TypeInfo.NONE : new TypeInfo(psiClass));
	}

	@Override
	protected PsiElement getElement() {
		return parameterType.getXmlAttributeValue();
	}
}
