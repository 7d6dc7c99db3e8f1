/*
 * Completes JDBC type names from one fixed list, offered both as completion variants and through
 * getValues for code that asks for fixed values.
 */
package com.s7.mybatis.xml.converter;

import com.intellij.util.xml.ConvertContext;
import com.s7.mybatis.xml.mapper.reference.FixedValuesConverter;

import java.util.Arrays;
import java.util.Collection;

import org.jetbrains.annotations.NotNull;

/** Offers the names of MyBatis' JdbcType. */
public class JdbcTypeConverter extends StringLookupConverter implements FixedValuesConverter {

    @NotNull
    @Override
    public Collection<? extends String> getVariants(ConvertContext context) {
        // getValues builds a new array on each call, so a caller may change the list it gets
        // without affecting later completions.
        return Arrays.asList(getValues());
    }

    @Override
    public String[] getValues() {
        // A name added here becomes both a completion variant and a fixed value, because both read
        // this one list.
        return new String[] {"ARRAY", "BIT", "TINYINT", "SMALLINT", "INTEGER", "BIGINT", "FLOAT", "REAL", "DOUBLE",
                "NUMERIC", "DECIMAL", "CHAR", "VARCHAR", "LONGVARCHAR", "DATE", "TIME", "TIMESTAMP", "BINARY", "VARBINARY",
                "LONGVARBINARY", "NULL", "OTHER", "BLOB", "CLOB", "BOOLEAN", "CURSOR", "UNDEFINED", "NVARCHAR", "NCHAR",
                "NCLOB", "STRUCT", "JAVA_OBJECT", "DISTINCT", "REF", "DATALINK", "ROWID", "LONGNVARCHAR", "SQLXML",
                "DATETIMEOFFSET", "TIME_WITH_TIMEZONE", "TIMESTAMP_WITH_TIMEZONE"};
    }
}
