package com.s7.mybatis.xml.mapper.db;

/**
 * A table and its name's edit distance to a class name.
 */
class TableScore {
    private final DbTable2 table;
    private final double distance;

    TableScore(DbTable2 table, double distance) {
        this.table = table;
        this.distance = distance;
    }

    double getDistance() {
        return distance;
    }

    DbTable2 getTable() {
        return table;
    }
}
