package com.s7.mybatis.sql;

import com.intellij.psi.PsiElement;
import com.s7.mybatis.context.element.ElementResolver;
import com.s7.mybatis.lang.reference.Position;
import com.s7.mybatis.xml.mapper.info.MapperClassInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * SQL support for one kind of owner element (T): finds the owner of the SQL and describes it.
 */
public abstract class SqlSupport<T> {
  protected final ElementResolver<T> resolver;

  protected SqlSupport(ElementResolver<T> resolver) {
    this.resolver = resolver;
  }

  /** The position of the SQL's owner, null if the element has none. */
  @Nullable
  public Position findPosition(PsiElement element) {
    T owner = resolver.resolve(element);
    return owner == null ? null : createElement(owner);
  }

  @NotNull
  protected abstract Position createElement(T element);

  @NotNull
  protected abstract MapperClassInfo createMapperInfo(T element);
}
