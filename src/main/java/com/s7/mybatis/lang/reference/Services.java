/*
 * Keeps static, process-wide state: one component per runtime class, plus the project from the
 * latest enter call. ScopeDelegate and the dumb-mode checks read this state.
 */
package com.s7.mybatis.lang.reference;

import com.intellij.openapi.project.DumbService;
import com.intellij.openapi.project.Project;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The components registered by the latest reference check and the project it ran in.
 */
public class Services {
	private static final Map<Class<?>, Object> COMPONENTS = new ConcurrentHashMap<>();
	private static volatile Project project;

	static void enter(Project current, Object component) {
		project = current;
		// The key is the component's exact class, so a later component of the same class replaces
		// the earlier one.
		COMPONENTS.put(component.getClass(), component);
	}

	public static Map<Class<?>, Object> components() {
		return COMPONENTS;
	}

	public static Project project() {
		return project;
	}

	/**
	 * The project is null until enter has run at least once.
	 */
	public static boolean isIndexing() {
		return DumbService.getInstance(project).isDumb();
	}

	public static boolean isAlternativeResolveEnabled() {
		return DumbService.getInstance(project).isAlternativeResolveEnabled();
	}
}
