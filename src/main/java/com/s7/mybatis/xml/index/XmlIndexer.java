/*
 * Builds one file's index entries by walking its XML PSI with IndexingVisitor, which fills the
 * result map and the shared root reference.
 */
package com.s7.mybatis.xml.index;

import com.intellij.openapi.util.Ref;
import com.intellij.psi.xml.XmlFile;
import com.intellij.util.containers.ContainerUtil;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

class XmlIndexer extends AbstractXmlIndexer<ElementType, Map<String, Set<Integer>>> {

	@NotNull
	@Override
	public Map<ElementType, Map<String, Set<Integer>>> index(@NotNull XmlFile inputData) {
		// Starts empty; only the visitor can set it.
		final Ref root = Ref.create();
		Map<ElementType, Map<String, Set<Integer>>> map = ContainerUtil.newHashMap();
		inputData.accept(new IndexingVisitor(this, root, map));
		
		// nothing is indexed unless the visitor set the reference and collected entries
		return root.isNull()||map.isEmpty()?Collections.emptyMap():map;
	}
}
