/*
 * Declares a property source given either as a resource attribute, which a converter resolves into
 * properties files, or as a URL kept as an identifier string.
 */
package com.s7.mybatis.codegen.config;

import com.intellij.lang.properties.psi.PropertiesFile;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import com.s7.mybatis.xml.converter.IdConverter;
import com.s7.mybatis.xml.reference.PropertiesFileConverter;

import java.util.Collection;

/**
 * Interface describing resource provider
 */
public interface ResourceConfig extends PropertySourceConfig {
	/**
	 * The value is a collection, so one attribute can resolve to several properties files.
	 */
	@Attribute("resource")
	@Convert(PropertiesFileConverter.class)
	GenericAttributeValue<Collection<PropertiesFile>> getResources();

	@Attribute("url")
	@Convert(IdConverter.class)
	GenericAttributeValue<String> getUrl();
}
