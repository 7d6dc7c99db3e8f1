/*
 * Scope over the elements the mapper reports through getScopeElements, passed straight to the base
 * scope.
 */
package com.s7.mybatis.lang.xml;

import com.s7.mybatis.lang.scope.ScopeBase;
import com.s7.mybatis.xml.mapper.elements.Mapper;

import org.jetbrains.annotations.NotNull;

class MapperPsiScope extends ScopeBase {
	MapperPsiScope(@NotNull Mapper mapper) {
		super(mapper.getScopeElements());
	}

}
