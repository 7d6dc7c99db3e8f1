/*
 * An XmlReference bound to a DOM conversion context and its converter, so the search scope for
 * class lookups comes from that context.
 */
package com.s7.mybatis.xml.reference;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.util.xml.ConvertContext;

import org.jetbrains.annotations.Nullable;

class ScopedXmlReference extends XmlReference {

  final ConvertContext context;

  final AbstractConverter owner;

  ScopedXmlReference(AbstractConverter owner, String key, String subKey, PsiElement element, ConvertContext context) {
    super(key, subKey, element);
    this.owner = owner;
    this.context = context;
  }

  @Override
  @Nullable
  public GlobalSearchScope getScope(Project project) {
    // When the context gives null, the base provider falls back to the module or project scope.
    return context.getSearchScope();
  }

}
