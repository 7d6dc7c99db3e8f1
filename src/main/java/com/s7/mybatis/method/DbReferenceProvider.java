package com.s7.mybatis.method;

import com.intellij.psi.PsiReference;

/** Marks references whose targets come from the mapper's methods or database. */
public interface DbReferenceProvider extends PsiReference {
}
