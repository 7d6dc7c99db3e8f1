package com.s7.mybatis.sql;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.DomUtil;

import org.jetbrains.annotations.Nullable;

/**
 * A SQL fragment edited apart from its file: its context is the element it was taken from.
 */
public class QuickEditSqlFragmentAction {

  @Nullable
  public static DomElement getFragmentDomElement(@Nullable PsiFile file) {
    PsiElement context = file == null ? null : file.getContext();
    return context == null ? null : DomUtil.getDomElement(context);
  }

  @Nullable
  public static PsiMethod getFragmentMethod(@Nullable PsiFile file) {
    return file == null ? null : PsiTreeUtil.getParentOfType(file.getContext(), PsiMethod.class);
  }
}
