package com.s7.mybatis.xml.index;

import org.jetbrains.annotations.Nullable;

/** Mapper-level tags with an id, indexed by kind. */
public enum ElementType {
	Select, Insert, Update, Delete, ParameterMap, ResultMap, Sql;

	/** The kind whose tag name is given (select, parameterMap, ...), or null. */
	@Nullable
	static ElementType ofTag(String tagName) {
		for (ElementType type : values()) {
			String name = type.name();
			if ((Character.toLowerCase(name.charAt(0)) + name.substring(1)).equals(tagName)) {
				return type;
			}
		}
		return null;
	}
}
