package com.s7.mybatis.utils;

import com.intellij.lang.injection.InjectedLanguageManager;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.Nullable;

public class InjectionUtils {

    /** The host the element's language is injected into; null if it is not injected. */
    @Nullable
    public static PsiElement getHostElement(PsiElement element) {
        return InjectedLanguageManager.getInstance(element.getProject()).getInjectionHost(element);
    }
}
