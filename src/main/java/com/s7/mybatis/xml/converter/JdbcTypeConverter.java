package com.s7.mybatis.xml.converter;

import com.intellij.util.xml.ConvertContext;

import java.sql.JDBCType;
import java.util.Collection;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.jetbrains.annotations.NotNull;

/** Offers the JDBC type names. */
public class JdbcTypeConverter extends StringLookupConverter {

   @NotNull
   @Override
   public Collection<? extends String> getVariants(ConvertContext context) {
      return Stream.of(JDBCType.values()).map(Enum::name).collect(Collectors.toList());
   }
}
