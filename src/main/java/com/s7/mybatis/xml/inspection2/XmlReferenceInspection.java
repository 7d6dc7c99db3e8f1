/*
 * Adds an inheritance check to the base DOM inspection and turns off resolve-problem reporting for
 * values whose converter is NoResolveCheckConverter. checkDomElement runs the base checks first
 * and then checkConverter on the same element.
 */
package com.s7.mybatis.xml.inspection2;

import com.intellij.psi.PsiClass;
import com.intellij.util.xml.Converter;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.GenericDomValue;
import com.intellij.util.xml.WrappingConverter;
import com.intellij.util.xml.highlighting.BasicDomElementsInspection;
import com.intellij.util.xml.highlighting.DomElementAnnotationHolder;
import com.intellij.util.xml.highlighting.DomHighlightingHelper;
import com.mybatis.reference.RunGuard;
import com.s7.mybatis.xml.reference.AbstractConverter;
import com.s7.mybatis.xml.reference.XmlReference;

import org.jetbrains.annotations.NotNull;

public class XmlReferenceInspection<T extends DomElement> extends BasicDomElementsInspection<T> {

	@SafeVarargs
	public XmlReferenceInspection(@NotNull final Class<? extends T> domElementClass,
                                  final Class<? extends T>... additionalClasses) {
		super(domElementClass, additionalClasses);
	}

	@Override
	protected boolean shouldCheckResolveProblems(GenericDomValue value) {
		// The converter test runs through RunGuard's executeForBoolean, and its boolean is what
		// this method returns.
		return RunGuard.getInstance().executeForBoolean(
				() -> 
					!(value.getConverter() instanceof NoResolveCheckConverter));
	}

	@Override
	protected void checkDomElement(DomElement element, DomElementAnnotationHolder holder, DomHighlightingHelper helper) {
		super.checkDomElement(element, holder, helper);
		checkConverter(element, holder);
	}

	private void checkConverter(final DomElement element, final DomElementAnnotationHolder holder) {
		// Each guard returns silently: only attribute values that resolve to a PsiClass and have
		// an AbstractConverter as their innermost converter are checked.
		if (!(element instanceof GenericAttributeValue))
			return;
		
		GenericAttributeValue attr = (GenericAttributeValue) element;
		
		if (!(attr.getValue() instanceof PsiClass))
			return;
		
		// Unwrapping WrappingConverter layers lets an AbstractConverter be found even when another
		// converter wraps it.
		final Converter converter = WrappingConverter.getDeepestConverter(attr.getConverter(), attr);

		if (!(converter instanceof AbstractConverter))
			return;
		
		// The resolved class is checked against the superclass that the converter requires, and
		// any problem is reported through the holder.
		XmlReference.checkInheritor(element, holder, (PsiClass) attr.getValue(), ((AbstractConverter) converter).getRequiredSuperClass());
	}

	public static boolean checkingFlag = false;
}
