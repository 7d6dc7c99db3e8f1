package com.s7.mybatis.lang.reference;

import com.intellij.codeInsight.AnnotationUtil;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiClassType;
import com.intellij.psi.PsiParameter;
import com.intellij.psi.PsiType;

import org.jetbrains.annotations.Nullable;

/**
 * Looks at one mapper method parameter: its @Param name and whether its members are parameters.
 */
public class ParameterInspector {
	static final String PARAM = "org.apache.ibatis.annotations.Param";

	private final PsiParameter parameter;

	public ParameterInspector(PsiParameter parameter) {
		this.parameter = parameter;
	}

	/** A bean-like class outside the JDK: its properties are the statement parameters. */
	public boolean isComplexType() {
		PsiType type = parameter.getType();
		PsiClass psiClass = type instanceof PsiClassType ? ((PsiClassType) type).resolve() : null;
		String name = psiClass == null ? null : psiClass.getQualifiedName();
		return name != null && !name.startsWith("java.");
	}

	/** The @Param value, null when the parameter is not annotated. */
	@Nullable
	public String getParamName() {
		PsiAnnotation annotation = parameter.getAnnotation(PARAM);
		return annotation == null ? null : AnnotationUtil.getStringAttributeValue(annotation, "value");
	}
}
