package com.s7.mybatis.sql;

import com.s7.mybatis.context.element.ElementResolver;
import com.s7.mybatis.lang.reference.Position;
import com.s7.mybatis.xml.mapper.info.MapperClassInfo;

import org.jetbrains.annotations.NotNull;

/**
 * SQL support for one kind of owner element (T): finds the owner of the SQL and describes it.
 */
public abstract class SqlSupport<T> {
   protected final ElementResolver<T> resolver;

   protected SqlSupport(ElementResolver<T> resolver) {
      this.resolver = resolver;
   }

   @NotNull
   protected abstract Position createElement(T element);

   @NotNull
   protected abstract MapperClassInfo createMapperInfo(T element);
}
