package com.s7.mybatis.lang.reference;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.s7.mybatis.completion2.LookupProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a dotted parameter path (a.b.c) into one reference per part: the first part is resolved
 * from the position, every later part among the properties of the part before.
 */
public class PathReferenceSplitter {
	private final PsiElement element;
	private final String text;
	private final Position position;

	public PathReferenceSplitter(PsiElement element, String text, Position position) {
		this.element = element;
		this.text = text;
		this.position = position;
	}

	public PsiReference[] split() {
		if (text == null) {
			return PsiReference.EMPTY_ARRAY;
		}
		int start = Math.max(element.getText().indexOf(text), 0);
		MapperReferenceSet first = new MapperReferenceSet(position.createProvider(), LookupProvider.EMPTY, null);
		Services.enter(element.getProject(), first);
		List<PsiReference> references = new ArrayList<>();
		ReferenceSetBase set = first;
		for (String part : text.split("\\.", -1)) {
			PathPartReference reference = new PathPartReference(element, TextRange.from(start, part.length()), part, set);
			if (accepts(reference)) {
				references.add(reference);
			}
			set = new ReferenceSetBase(LookupProvider.EMPTY, reference);
			start += part.length() + 1;
		}
		return references.toArray(PsiReference.EMPTY_ARRAY);
	}

	public boolean accepts(PathPartReference reference) {
		return true;
	}
}
