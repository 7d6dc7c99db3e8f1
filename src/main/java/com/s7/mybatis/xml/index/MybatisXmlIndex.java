/*
 * Registers a content-based index over XML files that maps each ElementType key to a map of
 * strings to integer sets. The platform asks this class for the index ID, the XmlIndexer that
 * builds the entries, the enum descriptor for keys and IndexValueExternalizer for values, and uses
 * the input filter to pick files.
 */
package com.s7.mybatis.xml.index;

import com.intellij.openapi.fileTypes.StdFileTypes;
import com.intellij.util.indexing.DataIndexer;
import com.intellij.util.indexing.DefaultFileTypeSpecificInputFilter;
import com.intellij.util.indexing.FileBasedIndex;
import com.intellij.util.indexing.FileBasedIndexExtension;
import com.intellij.util.indexing.FileContent;
import com.intellij.util.indexing.ID;
import com.intellij.util.io.DataExternalizer;
import com.intellij.util.io.EnumDataDescriptor;
import com.intellij.util.io.KeyDescriptor;
import com.s7.mybatis.utils.MybatisPlugin;

import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * File-based index over XML files, keyed by element type.
 */
public class MybatisXmlIndex extends FileBasedIndexExtension<ElementType, Map<String, Set<Integer>>> {

	/**
	 * Raising this number makes the platform discard stored data and reindex, needed whenever the
	 * indexer output or the value format changes.
	 */
	private static final int VERSION=1;
	
	@NotNull
	@Override
	public ID<ElementType, Map<String, Set<Integer>>> getName() {
		return indexId;
	}
	
	@NotNull
	@Override
	public DataIndexer<ElementType, Map<String, Set<Integer>>, FileContent> getIndexer() {
		return indexer;
	}

	@Override
	public int getVersion() {
		return VERSION;
	}

	@NotNull
	@Override
	public KeyDescriptor<ElementType> getKeyDescriptor() {
		// Keys are stored by enum constant, so reordering or removing ElementType constants
		// changes what stored keys mean.
		return new EnumDataDescriptor<>(ElementType.class);
	}

	@NotNull
	@Override
	public DataExternalizer<Map<String, Set<Integer>>> getValueExternalizer() {
		return valueExternalizer;
	}

	@NotNull
	@Override
	public FileBasedIndex.InputFilter getInputFilter() {
		// Only files of the standard XML file type reach the indexer.
		return new DefaultFileTypeSpecificInputFilter(StdFileTypes.XML);
	}

	@Override
	public boolean dependsOnFileContent() {
		// True makes the platform hand the indexer the parsed file content.
		return true;
	}

	/**
	 * Static so other code can query this index by ID without an instance.
	 */
	public static final ID<ElementType, Map<String, Set<Integer>>> indexId = MybatisPlugin.createIndexID("");
	
	private final DataIndexer<ElementType, Map<String, Set<Integer>>, FileContent> indexer = new XmlIndexer();
	private final DataExternalizer<Map<String, Set<Integer>>> valueExternalizer = new IndexValueExternalizer();
	
}
