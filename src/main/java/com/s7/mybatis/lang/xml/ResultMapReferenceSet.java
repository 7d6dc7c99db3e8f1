/*
 * Resolves and lists the item variables declared by the foreach elements enclosing a DOM element.
 * Resolve stops at the first foreach whose item value equals the qualifier and wraps it as a
 * ResultMapTarget. Completion adds one item for each foreach that has an item.
 */
package com.s7.mybatis.lang.xml;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.openapi.util.Ref;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.xml.DomElement;
import com.s7.mybatis.completion2.LookupProvider;
import com.s7.mybatis.completion2.LookupResult;
import com.s7.mybatis.completion2.ProviderContext;
import com.s7.mybatis.xml.mapper.elements.ForeachElement;

import java.util.LinkedList;

import org.jetbrains.annotations.NotNull;

public class ResultMapReferenceSet implements LookupProvider {
	private final EnclosingElements<ForeachElement> results;

	ResultMapReferenceSet(DomElement domElement, boolean inline) {
		results = new EnclosingElements<>(ForeachElement.class, domElement, inline);
	}

	@Override
	@NotNull
	public LookupResult resolve(ProviderContext context, @NotNull String qualifier) {
		Ref<ForeachElement> ref = Ref.create();
		results.inspect((element) -> {
				boolean matches = element.getItemValue().equals(qualifier);
				// With debug set, a match only decides whether inspection continues and nothing is
				// recorded, so resolve returns EMPTY.
				if (XmlScopeProvider.debug)
					return matches;
				if (matches) {
					ref.set(element);
					// Returning false ends the inspection at the first match.
					return false;
				}
				return true;
			}
		);
		return ref.isNull() ? LookupResult.EMPTY : new ResultMapTarget(ref.get());
	}

	@Override
	@NotNull
	public LookupElement[] getLookupElements(ProviderContext context) {
		LinkedList<LookupElement> list = ContainerUtil.newLinkedList();
		results.inspect((e) -> {
				boolean hasItem = e.hasItem();
				if (XmlScopeProvider.debug)
					return hasItem;
				// Foreach elements without an item are skipped, but inspection still continues.
				if (hasItem) {
					list.add(new ResultLookupItem(e).toElement());
				}
				return true;
			}
		);
		return ContainerUtil.toArray(list, new LookupElement[list.size()]);
	}


}
