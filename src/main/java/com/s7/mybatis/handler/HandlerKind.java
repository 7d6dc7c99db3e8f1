package com.s7.mybatis.handler;

/**
 * Typed-handler settings for SQL: an opening parenthesis typed after an identifier char gets its closing one
 * (a trigger is checked by its last char and the word char it starts with).
 */
public class HandlerKind {
    public static final com.s7.mybatis.a.TypedHandlerSettings IDENT = new HandlerSettings(new String[]{"a("},
            "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789_", ')', ")");
}
