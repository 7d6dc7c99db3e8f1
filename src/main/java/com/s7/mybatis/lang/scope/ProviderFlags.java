package com.s7.mybatis.lang.scope;

import com.intellij.openapi.project.Project;

/**
 * Checks on the project that scopes are built for.
 */
public class ProviderFlags {

    public static class Matcher {
        /** A project that is open: not null and not disposed. */
        public static boolean matches(Project project) {
            return project != null && !project.isDisposed();
        }
    }
}
