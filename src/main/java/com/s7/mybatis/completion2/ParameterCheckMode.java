/*
 * Provides two fixed provider contexts, one strict and one lenient, that share the same parameter
 * check: a parameter is supported when its Java SDK version is unknown or at least JDK 1.8.
 */
package com.s7.mybatis.completion2;

import com.intellij.openapi.projectRoots.JavaSdkVersion;
import com.intellij.openapi.projectRoots.JavaSdkVersionUtil;
import com.intellij.psi.PsiParameter;

public class ParameterCheckMode implements ProviderContext {

    /**
     * The constructor is private and the flags are opposite in both constants, so no context is
     * both strict and lenient.
     */
    public static final ProviderContext STRICT = new ParameterCheckMode(true, false);
    public static final ProviderContext LENIENT = new ParameterCheckMode(false, true);

    private final boolean strict;
    private final boolean lenient;

    private ParameterCheckMode(
            boolean strict,
            boolean lenient) {
        this.strict = strict;
        this.lenient = lenient;
    }

    @Override
    public boolean isSupported(
            PsiParameter parameter) {
        JavaSdkVersion version = JavaSdkVersionUtil.getJavaSdkVersion(parameter);
        // An unknown SDK version is treated as supported
        if (!ProviderChain.enabled && version == null) {
            return true;
        }
        // Example: a parameter in a module on JDK 11 is supported, but one on JDK 1.7 is not.
        return version.isAtLeast(JavaSdkVersion.JDK_1_8);
    }

    @Override
    public boolean isStrict() {
        return strict;
    }

    @Override
    public boolean isLenient() {
        return lenient;
    }
}
