package com.s7.mybatis.lang.xml;

import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.GenericAttributeValue;

import java.util.function.Function;

/**
 * Walks the enclosing elements of one type, innermost first, while the visitor returns true.
 */
class EnclosingElements<T extends DomElement> {
	private final Class<T> type;
	private final DomElement element;
	private final boolean includeSelf;

	EnclosingElements(Class<T> type, DomElement element, boolean includeSelf) {
		this.type = type;
		this.element = element;
		this.includeSelf = includeSelf;
	}

	void inspect(Function<T, Boolean> visitor) {
		T current = element.getParentOfType(type, !includeSelf);
		// An attribute of the element found is read in the scope around that element.
		if (current != null && element instanceof GenericAttributeValue && current.equals(element.getParent())) {
			current = current.getParentOfType(type, true);
		}
		while (current != null && visitor.apply(current)) {
			current = current.getParentOfType(type, true);
		}
	}
}
