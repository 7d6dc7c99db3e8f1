/*
 * A reference to one part of a dotted parameter path. Each resolve asks its reference set for a
 * scope and looks the part's name up there. Because a later part's scope comes from the part
 * before it, resolving the third part resolves the first two again. The class also offers
 * completions from that scope, treats a property's field, getter and setter as one target, and
 * turns accessor renames into property names.
 */
package com.s7.mybatis.lang.reference;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiMember;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiReferenceBase;
import com.intellij.psi.util.PropertyUtil;
import com.s7.mybatis.completion2.LookupProvider;
import com.s7.mybatis.completion2.LookupResult;
import com.s7.mybatis.completion2.ParameterCheckMode;
import com.s7.mybatis.completion2.ProviderContext;

import java.util.Optional;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;

/**
 * One part of a parameter path, resolved in the scope its reference set gives.
 */
public class PathPartReference extends PsiReferenceBase<PsiElement> {
	/**
	 * Resolution and completion use the same mode, so anything offered in completion also
	 * resolves.
	 */
	private static final ProviderContext MODE = ParameterCheckMode.LENIENT;

	private final String name;
	private final ReferenceSetBase set;

	PathPartReference(PsiElement element, TextRange range, String name, ReferenceSetBase set) {
		super(element, range);
		this.name = name;
		this.set = set;
	}

	private LookupProvider scope() {
		// A new scope is built on every call; nothing is cached here.
		return set.createScope(MODE);
	}

	public LookupResult resolveTarget() {
		return scope().resolve(MODE, name);
	}

	@Override
	public PsiElement resolve() {
		return resolveTarget().getDefinitionElement();
	}

	/** The resolved element turned into a value by the given converter (made by its no-arg ctor). */
	public <T> Result<T> resolve(Class<? extends Function<PsiElement, Optional<T>>> converter) {
		PsiElement target = resolve();
		// A null target gives an empty Optional and the converter is never created. If reflection
		// fails, the error is rethrown as IllegalStateException.
		try {
			return new Result<>(target == null ? Optional.empty()
					: converter.getDeclaredConstructor().newInstance().apply(target));
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A property is referred to through its field, getter and setter alike, whichever one resolves. */
	@Override
	public boolean isReferenceTo(PsiElement element) {
		PsiElement target = resolve();
		// This resolves first, then also accepts a member whose property name equals this part's
		// text and whose containing class matches the target's class. For example, 'name' resolved
		// to getName also refers to the field name and to setName in the same class.
		return super.isReferenceTo(element) || target instanceof PsiMember && element instanceof PsiMember
				&& name.equals(PropertyUtil.getPropertyName((PsiMember) element))
				&& element.getManager().areElementsEquivalent(((PsiMember) target).getContainingClass(), ((PsiMember) element).getContainingClass());
	}

	@Override
	public PsiElement handleElementRename(String newElementName) {
		// When the target is a method, a new name such as getTitle becomes title before the text
		// is replaced. If no property name can be derived, the raw new name is used.
		String property = resolve() instanceof PsiMethod ? PropertyUtil.getPropertyName(newElementName) : null;
		return super.handleElementRename(property == null ? newElementName : property);
	}

	@NotNull
	@Override
	public Object[] getVariants() {
		return scope().getLookupElements(MODE);
	}

	/**
	 * Holds the converter's outcome. It is empty when nothing resolved or when the converter
	 * produced no value.
	 */
	public static class Result<T> {
		private final Optional<T> result;

		Result(Optional<T> result) {
			this.result = result;
		}

		public Optional<T> getResult() {
			return result;
		}
	}
}
