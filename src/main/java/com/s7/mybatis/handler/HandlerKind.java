package com.s7.mybatis.handler;

/**
 * Typed-handler settings for SQL: an opening parenthesis after an identifier gets its closing one.
 */
public class HandlerKind {
   public static final com.s7.mybatis.a.PluginState IDENT = new PluginState(new String[]{"("}, "(", ')', ")");
}
