package com.s7.mybatis.handler;

/**
 * Typed-handler settings for attribute values: an opening quote typed after '=' gets its closing quote.
 */
public class PluginState extends com.s7.mybatis.a.PluginState {
    public static final PluginState DEFAULT = new PluginState(new String[]{"=\""}, "=", '"', "\"");

    PluginState(String[] triggers, String wordChars, char boundary, String insertText) {
        super(triggers, wordChars, boundary, insertText);
    }
}
