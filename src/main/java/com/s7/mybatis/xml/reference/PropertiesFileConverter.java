/*
 * A file path value whose targets FilePathConverter limits to properties files.
 */
package com.s7.mybatis.xml.reference;

import com.intellij.lang.properties.PropertiesFileType;
import com.s7.mybatis.xml.converter.FilePathConverter;

public class PropertiesFileConverter extends FilePathConverter {

  public PropertiesFileConverter() {
    super(PropertiesFileType.INSTANCE);
  }
}
