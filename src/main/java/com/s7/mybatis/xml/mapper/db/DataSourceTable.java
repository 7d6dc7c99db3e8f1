/*
 * Wraps a database table and lists its columns by running a ColumnCollector over the table's
 * children.
 */
package com.s7.mybatis.xml.mapper.db;

import com.intellij.database.psi.DbColumn;
import com.intellij.database.psi.DbTable;

import java.util.ArrayList;
import java.util.stream.Stream;

/**
 * A table of a data source, with its columns.
 */
public class DataSourceTable {
    private final DbTable table;

    DataSourceTable(DbTable table) {
        this.table = table;
    }

    public String getName() {
        return table.getName();
    }

    public Stream<DbColumn> columnStream() {
        // A new list is filled on every call, so each stream shows the table's children at that
        // moment.
        ArrayList<DbColumn> columns = new ArrayList<>();
        table.acceptChildren(new ColumnCollector(this, columns));
        return columns.stream();
    }
}
