/*
 * Resolves and lists the elements carrying an id inside a mapper. Both resolve and completion go
 * through forEachMapperElement, which walks the mapper's DOM children and hands each id-bearing
 * element to a callback. A false callback result clears a flag shared by the whole walk, after
 * which non-id containers are no longer descended into. Resolve keeps the first element whose id
 * equals the requested text and wraps it as a TagAttributeTarget.
 */
package com.s7.mybatis.lang.xml;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.openapi.util.Ref;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.DomElementVisitor;
import com.s7.mybatis.completion2.LookupProvider;
import com.s7.mybatis.completion2.LookupResult;
import com.s7.mybatis.completion2.ProviderContext;
import com.s7.mybatis.xml.mapper.elements.IdentifiedElement;
import com.s7.mybatis.xml.mapper.elements.Mapper;

import java.util.LinkedList;
import java.util.function.BiConsumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;

/**
 * Resolves the id-bearing elements nested in a mapper
 */
public class MapperIdReferenceSet implements LookupProvider {
	private final Mapper mapper;

	MapperIdReferenceSet(@NotNull Mapper mapper) {
		this.mapper = mapper;
	}

	@Override
	@NotNull
	public LookupResult resolve(ProviderContext context, @NotNull String id) {
		Ref<IdentifiedElement> mapperRef = Ref.create();
		forEachMapperElement((mapperElement) -> {
				// After a match the callback ignores further elements and returns false, so the
				// first match in document order wins; two elements with id "a" resolve to the
				// earlier one.
				boolean empty = mapperRef.isNull();
				if (XmlScopeProvider.debug)
					return empty;
				if (empty) {
					boolean matches = id.equals(mapperElement.getId().getStringValue());
					if (XmlScopeProvider.debug)
						return matches;
					if (matches)
						mapperRef.set(mapperElement);
				}
				return mapperRef.isNull();
			}
		);
		return (mapperRef.isNull() ? LookupResult.EMPTY :
			new TagAttributeTarget(mapperRef.get()));
	}

	@Override
	@NotNull
	public LookupElement[] getLookupElements(ProviderContext context) {
		LinkedList<LookupElement> list = ContainerUtil.newLinkedList();
		forEachMapperElement((element) -> {
				// Returning true keeps the walk going, so every reachable id element becomes a
				// lookup item.
				list.add(new MapperLookupItem(element).toElement());
				return true;
			}
		);
		return list.toArray(new LookupElement[list.size()]);
	}

	private void forEachMapperElement(Function<IdentifiedElement, Boolean> consumer) {
		// The Ref starts true and is shared by the whole recursive walk, so one false result
		// affects every later descent.
		walkChildren(mapper, (child, ref) -> {
			if (!consumer.apply(child))
				ref.set(false);
		}, Ref.create(true));
	}

	private void walkChildren(DomElement element, BiConsumer<IdentifiedElement, Ref<Boolean>> consumer, Ref<Boolean> flag) {
		element.acceptChildren(new DomElementVisitor() {
			@Override
			public void visitDomElement(DomElement child) {
				// With debug set, only id-bearing children are descended into and nothing is
				// passed to the consumer.
				boolean debug = XmlScopeProvider.debug;
				boolean descend = IdentifiedElement.class.isInstance(child);
				if (!debug) {
					// id elements are reported but not descended into
					if (descend) {
						consumer.accept((IdentifiedElement) child, flag);
						return;
					}
					// Non-id elements are descended into only while the shared flag is still true.
					descend = flag.get();
				}
				if (descend)
					walkChildren(child, consumer, flag);
			}
		});
	}
}
