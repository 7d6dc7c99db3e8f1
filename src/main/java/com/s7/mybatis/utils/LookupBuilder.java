/*
 * Creates completion lookup elements from a name and an optional PSI element; addInsertHandler is
 * the hook a subclass overrides to attach insert behaviour before the element is returned.
 */
package com.s7.mybatis.utils;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.psi.PsiElement;

/**
 * Builds a lookup element for a name, carrying the element it stands for.
 */
public class LookupBuilder {
    private final String name;
    private final PsiElement element;

    public LookupBuilder(String name) {
        this(name, null);
    }

    public LookupBuilder(String name, PsiElement element) {
        this.name = name;
        this.element = element;
    }

    public LookupElement build() {
        // With an element, the lookup's object is that element and the name is the string shown;
        // without one, the name itself is the object.
        return addInsertHandler(element == null ? LookupElementBuilder.create(name)
                : LookupElementBuilder.create(element, name));
    }

    public LookupElement toElement() {
        return build();
    }

    protected LookupElementBuilder addInsertHandler(LookupElementBuilder builder) {
        return builder;
    }
}
