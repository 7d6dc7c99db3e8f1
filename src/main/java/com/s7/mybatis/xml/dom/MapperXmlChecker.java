/*
 * Recognises mapper files by the mapper root and either of two DTD URLs. A shared instance backs
 * the static isMapperXml check, and createAnnotator attaches this plugin's DomElementAnnotator to
 * mapper files.
 */
package com.s7.mybatis.xml.dom;

import com.intellij.psi.PsiFile;
import com.intellij.util.xml.highlighting.DomElementsAnnotator;

import com.s7.mybatis.xml.mapper.annotator.DomElementAnnotator;
import com.s7.mybatis.xml.mapper.elements.Mapper;

/** Description of mapper files: root {@code mapper} with the mapper DTD. */
public class MapperXmlChecker extends MyBatisFileDescription<Mapper> {

  private static final MapperXmlChecker INSTANCE = new MapperXmlChecker();

  public MapperXmlChecker() {
    super(Mapper.class, "mapper", "http://mybatis.org/dtd/mybatis-3-mapper.dtd",
        "http://ibatis.apache.org/dtd/ibatis-3-mapper.dtd");
  }

  public static boolean isMapperXml(PsiFile file) {
    return INSTANCE.matchesRootAndDoctype(file);
  }

  @Override
  public DomElementsAnnotator createAnnotator() {
    // Each call creates a new annotator instead of sharing one.
    return new DomElementAnnotator();
  }
}
