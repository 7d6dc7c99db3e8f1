/*
 * Resolves and lists the bind names declared in the dynamic containers that enclose a DOM element.
 * EnclosingElements supplies the containers, and its inspect stops once the callback returns
 * false. Resolve returns the first bind whose name equals the id, pointing at the name attribute
 * value with no type info.
 */
package com.s7.mybatis.lang.xml;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.openapi.util.Ref;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.xml.DomElement;
import com.s7.mybatis.completion2.ElementResult;
import com.s7.mybatis.completion2.LookupProvider;
import com.s7.mybatis.completion2.LookupResult;
import com.s7.mybatis.completion2.ProviderContext;
import com.s7.mybatis.psi.TypeInfo;
import com.s7.mybatis.utils.LookupBuilder;
import com.s7.mybatis.xml.mapper.elements.BindElement;
import com.s7.mybatis.xml.mapper.elements.DynamicContainerElement;

import java.util.LinkedList;

import org.jetbrains.annotations.NotNull;

/**
 * Resolves ids among the elements of the enclosing containers
 */
public class MapperStatementSet implements LookupProvider {
	private final EnclosingElements<DynamicContainerElement> statements;

	MapperStatementSet(DomElement domElement, boolean collectParams) {
		// collectParams is passed unchanged to EnclosingElements, which decides its effect.
		statements = new EnclosingElements<>(DynamicContainerElement.class, domElement, collectParams);
	}

	@Override
	@NotNull
	public LookupResult resolve(ProviderContext context, @NotNull String id) {
		Ref<BindElement> bindRef = Ref.create();
		// Search one by one for statement
		statements.inspect((container) -> {
			// Within one container findFirst picks the earliest matching bind; returning false
			// once one is found stops inspection, so later containers are not searched.
			container.getBinds().stream()
				.filter((statement) -> id.equals(statement.getName().getStringValue()))
				.findFirst().ifPresent(bindRef::set);
			return bindRef.isNull();
		});
		return bindRef.isNull() ? LookupResult.EMPTY :
			new ElementResult(bindRef.get().getName().getXmlAttributeValue(), TypeInfo.NONE);
	}

	@Override
	@NotNull
	public LookupElement[] getLookupElements(ProviderContext context) {
		// Every bind of every container is listed, duplicates kept.
		LinkedList<LookupElement> list = ContainerUtil.newLinkedList();
		statements.inspect((e) -> {
				e.getBinds().stream().map((b) -> new LookupBuilder(b.getName().getStringValue(), b.getXmlTag()))
					.map(LookupBuilder::toElement).forEach(list::add);
				// Returning true keeps inspect going through every container.
				return true;
			}
		);

		return ContainerUtil.toArray(list, new LookupElement[list.size()]);
	}

}
