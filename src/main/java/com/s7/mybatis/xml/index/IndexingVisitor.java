package com.s7.mybatis.xml.index;

import com.intellij.openapi.util.Ref;
import com.intellij.psi.XmlRecursiveElementVisitor;
import com.intellij.psi.xml.XmlTag;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Collects the ids of a mapper's top-level tags with their offsets, by kind. The ref gets the root tag once the
 * file proves to be a mapper.
 */
class IndexingVisitor extends XmlRecursiveElementVisitor {

	private final Ref<XmlTag> root;
	private final Map<ElementType, Map<String, Set<Integer>>> map;

	IndexingVisitor(AbstractXmlIndexer<?, ?> indexer, Ref<XmlTag> root, Map<ElementType, Map<String, Set<Integer>>> map) {
		this.root = root;
		this.map = map;
	}

	@Override
	public void visitXmlTag(XmlTag tag) {
		XmlTag parent = tag.getParentTag();
		if (parent == null) {
			if (!"mapper".equals(tag.getName())) {
				return;
			}
			root.set(tag);
			super.visitXmlTag(tag);
			return;
		}
		ElementType type = ElementType.ofTag(tag.getName());
		String id = tag.getAttributeValue("id");
		if (parent == root.get() && type != null && id != null) {
			map.computeIfAbsent(type, key -> new HashMap<>()).computeIfAbsent(id, key -> new HashSet<>()).add(tag.getTextOffset());
		}
	}
}
