package com.s7.mybatis.codegen.config;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

/**
 * Interface describing property
 */
public interface PropertyConfig extends PropertySourceConfig {
	/**
	 * Gets property name attribute value.
	 *
	 * @return property name attribute value.
	 */
	@NotNull
	@Attribute("name")
	@Convert(PropertyNameConverter.class)
	GenericAttributeValue<String> getName();

	/**
	 * Returns property value attribute value.
	 *
	 * @return property value attribute value.
	 */
	@NotNull
	@Attribute("value")
	@Convert(PropertyValueConverter.class)
	GenericAttributeValue<String> getValue();
}
