package com.s7.mybatis.xml.converter;

import com.intellij.util.xml.ConvertContext;
import com.s7.mybatis.xml.mapper.reference.ConverterProvider;

import java.sql.JDBCType;
import java.util.Arrays;
import java.util.Collection;
import java.util.stream.Stream;

import org.jetbrains.annotations.NotNull;

/** Offers the JDBC type names. */
public class JdbcTypeConverter extends StringLookupConverter implements ConverterProvider {

    @NotNull
    @Override
    public Collection<? extends String> getVariants(ConvertContext context) {
        return Arrays.asList(getValues());
    }

    @Override
    public String[] getValues() {
        return Stream.of(JDBCType.values()).map(Enum::name).toArray(String[]::new);
    }
}
