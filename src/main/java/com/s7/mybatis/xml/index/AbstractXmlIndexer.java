/*
 * Base data indexer that hands each XML file's PSI to the subclass's index method and yields an
 * empty map for any other file.
 */
package com.s7.mybatis.xml.index;

import com.intellij.psi.PsiFile;
import com.intellij.psi.xml.XmlFile;
import com.intellij.util.indexing.DataIndexer;
import com.intellij.util.indexing.FileContent;

import java.util.Collections;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/** Indexes the XML files among the contents. */
public abstract class AbstractXmlIndexer<K, V> implements DataIndexer<K, V, FileContent> {

	@NotNull
	@Override
	public Map<K, V> map(@NotNull FileContent content) {
		PsiFile file = content.getPsiFile();
		// Content that is not XML, including content with no PSI file at all, maps to an empty
		// map, so index only ever sees an XmlFile.
		return file instanceof XmlFile ? index((XmlFile) file) : Collections.emptyMap();
	}

	@NotNull
	public abstract Map<K, V> index(@NotNull XmlFile file);
}
