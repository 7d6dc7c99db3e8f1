/*
 * One package-wide static switch, which starts false as Java defaults it.
 */
package com.s7.mybatis.binding;

class BindingFlags {
    static boolean enabled;
}
