/*
 * Builds the provider chain used to resolve and complete names at a DOM position in a mapper XML
 * file. fillContext adds a single provider. Inside a mapper-level element it chains the mapper's
 * PSI scope, its id elements and the enclosing foreach items. Elsewhere it chains enclosing bind
 * names, foreach items, the statement's parameter type and the methods named by the statement id.
 * The static debug flag is read across this package to skip null and match checks.
 */
package com.s7.mybatis.lang.xml;

import com.intellij.util.xml.DomElement;
import com.s7.mybatis.lang.reference.ProviderScopeBase;
import com.s7.mybatis.completion2.ProviderChain;
import com.s7.mybatis.completion2.LookupProvider;
import com.s7.mybatis.completion2.MethodParameterLookup;
import com.s7.mybatis.xml.mapper.elements.Mapper;
import com.s7.mybatis.xml.mapper.elements.MapperLevelElement;
import com.s7.mybatis.xml.mapper.elements.MapperStatement;
import com.s7.mybatis.xml.mapper.elements.StatementElement;

import org.jetbrains.annotations.NotNull;

/**
 * Builds the lookup providers for a position inside a mapper xml file.
 */
public class XmlScopeProvider extends ProviderScopeBase {
	private final DomElement element;
	private final boolean includeParameters;
	/**
	 * Static and shared by every instance, so changing it alters the behaviour of all providers in
	 * this package at once.
	 */
	public static boolean debug;

	public XmlScopeProvider(boolean includeAll, boolean inline, @NotNull DomElement domElement) {
		super(includeAll);
		this.element = domElement;
		// Passed on as the third argument of the enclosing-element providers.
		this.includeParameters = inline;
	}

	@NotNull
	@Override
	protected LookupProvider createTarget() {
		// Passing false lets the element itself count as the enclosing statement.
		MapperStatement methodScope = element.getParentOfType(MapperStatement.class, false);
		return new MapperMethodScope(methodScope);
	}

	@Override
	protected void fillContext(ProviderChain context) {
		context.addProvider(createMapperScope());
	}

	private LookupProvider createMapperScope() {
		MapperLevelElement levelElement = element.getParentOfType(MapperLevelElement.class, false);
		return levelElement != null
			? createDefaultScope()
			: createXmlScope();
	}

	private LookupProvider createDefaultScope() {
		Mapper mapper = element.getParentOfType(Mapper.class, false);
		// Without an enclosing mapper the empty provider is returned, since both mapper-based
		// providers need one.
		if (mapper == null) return LookupProvider.EMPTY;

		return new ProviderChain(
			new MapperPsiScope(mapper),
			new MapperIdReferenceSet(mapper),
			new ResultMapReferenceSet(element, includeParameters));
	}

	private LookupProvider createXmlScope() {
		return new ProviderChain(
			new MapperStatementSet(element, includeParameters),
			new ResultMapReferenceSet(element, includeParameters),
			createParentScope(),
			createTarget());
	}

	private LookupProvider createParentScope() {
		StatementElement statementElement = element.getParentOfType(StatementElement.class, false);
		Object value = statementElement;
		// Outside a statement, or when no parameter type value is declared, no parameter lookup is
		// added; with debug set only the statement itself is checked for null.
		if (!debug) {
			if (value == null)
				return LookupProvider.EMPTY;
			value = statementElement.getParameterType().getValue();
		}
		if (value == null)
			return LookupProvider.EMPTY;
		// The provider is built from the parameter type attribute itself, not from its resolved
		// value.
		return MethodParameterLookup.createProvider(new ParameterTypeSource(statementElement.getParameterType()));
	}

}
