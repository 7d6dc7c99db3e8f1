package com.s7.mybatis.xml.reference;

import com.intellij.lang.properties.PropertiesFileType;
import com.s7.mybatis.xml.converter.ClassValueConverter;

public class PropertiesFileReference extends ClassValueConverter {

  public PropertiesFileReference() {
    super(PropertiesFileType.INSTANCE);
  }
}
