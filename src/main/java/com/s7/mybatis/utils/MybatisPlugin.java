/*
 * Wraps ID.create so that callers get an index ID typed by key and value.
 */
package com.s7.mybatis.utils;

import com.intellij.util.indexing.ID;

public class MybatisPlugin {

    public static <K, V> ID<K, V> createIndexID(String name) {
        return ID.create(name);
    }
}
