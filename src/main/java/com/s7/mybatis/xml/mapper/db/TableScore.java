package com.s7.mybatis.xml.mapper.db;

/**
 * A table and its name's edit distance to a class name.
 */
class TableScore {
    private final DataSourceTable table;
    private final double distance;

    TableScore(DataSourceTable table, double distance) {
        this.table = table;
        this.distance = distance;
    }

    double getDistance() {
        return distance;
    }

    DataSourceTable getTable() {
        return table;
    }
}
