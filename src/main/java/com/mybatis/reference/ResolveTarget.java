package com.mybatis.reference;

import com.intellij.psi.PsiClass;

import org.jetbrains.annotations.Nullable;

/** The class a name resolves to. */
public interface ResolveTarget {
   /** The text a reference to the name takes when its target is renamed to newName. */
   String applyRename(String newName);

   @Nullable
   PsiClass getPsiClass();
}
