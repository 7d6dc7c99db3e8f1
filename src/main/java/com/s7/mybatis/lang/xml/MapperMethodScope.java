/*
 * Scope over the Java methods that a mapper statement's id resolves to, built by copying the id's
 * value list into a PsiMethod array.
 */
package com.s7.mybatis.lang.xml;

import com.intellij.psi.PsiMethod;
import com.s7.mybatis.lang.scope.ScopeBase;
import com.s7.mybatis.xml.mapper.elements.MapperStatement;

import java.util.List;

import org.jetbrains.annotations.Nullable;

class MapperMethodScope extends ScopeBase {

	MapperMethodScope(@Nullable MapperStatement statement) {
		super(methodsOf(statement));
	}

	private static PsiMethod[] methodsOf(@Nullable MapperStatement statement) {
		boolean debug = XmlScopeProvider.debug;
		Object value = statement;
		// A null statement or a null id value yields an empty array, so a position outside any
		// statement still gets a usable scope; debug skips both checks.
		if (!debug) {
			if (value == null)
				return PsiMethod.EMPTY_ARRAY;
			value = statement.getId().getValue();
		}
		List result = (List) value;
		if (!debug && result == null)
			return PsiMethod.EMPTY_ARRAY;
		return (PsiMethod[]) result.toArray(new PsiMethod[result.size()]);
	}

}
