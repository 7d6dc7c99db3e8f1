/*
 * Maps a PSI element to its DOM element. When no DOM element is found directly, it falls back to
 * the SQL fragment DOM element of the containing file. A shared INSTANCE is exposed, while the
 * constructor stays protected for subclasses.
 */
package com.s7.mybatis.lang.xml;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.xml.DomElement;
import com.s7.mybatis.lang.reference.ElementResolverBase;
import com.s7.mybatis.sql.QuickEditSqlFragmentAction;
import com.s7.mybatis.utils.DomUtils;

import org.jetbrains.annotations.Nullable;

public class DomElementResolver extends ElementResolverBase<DomElement> {
	public static final DomElementResolver INSTANCE = new DomElementResolver();

	protected DomElementResolver() {
		super();
	}

	@Override
	public DomElement findDomElement(PsiElement psiElement) {
		DomElement result = findElementInfo(psiElement);
		// With debug set, the direct result is returned even when null, so the fragment fallback
		// is skipped.
		return XmlScopeProvider.debug || result != null ? result
			: findFragmentElement(psiElement);
	}

	@Nullable
	private DomElement findFragmentElement(PsiElement psiElement) {
		// The file comes from walking up the parents, and the fragment lookup receives whatever
		// that walk returns.
		PsiFile psiFile = PsiTreeUtil.getParentOfType(psiElement, PsiFile.class);
		return QuickEditSqlFragmentAction.getFragmentDomElement(psiFile);
	}

	private DomElement findElementInfo(PsiElement psiElement) {
		return DomUtils.getDomElement(psiElement);
	}

}
