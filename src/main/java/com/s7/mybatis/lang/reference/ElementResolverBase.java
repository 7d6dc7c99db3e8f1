package com.s7.mybatis.lang.reference;

import com.intellij.psi.PsiElement;

/**
 * Finds the model element a PSI element belongs to.
 */
public abstract class ElementResolverBase<T> {
	protected ElementResolverBase() {
	}

	public abstract T findDomElement(PsiElement psiElement);
}
