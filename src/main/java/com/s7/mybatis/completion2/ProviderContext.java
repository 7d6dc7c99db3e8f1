package com.s7.mybatis.completion2;

import com.intellij.psi.PsiParameter;

/**
 * How parameter names are matched: strict takes only named (@Param) parameters, lenient also the
 * positional names param1, param2, ...
 */
public interface ProviderContext {
    boolean isSupported(PsiParameter parameter);

    boolean isStrict();

    boolean isLenient();
}
