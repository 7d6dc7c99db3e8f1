package com.s7.mybatis.handler;

/**
 * Typed-handler settings for attribute values: an opening quote typed after '=' gets its closing quote.
 */
public class HandlerSettings extends com.s7.mybatis.a.TypedHandlerSettings {
    public static final HandlerSettings DEFAULT = new HandlerSettings(new String[]{"=\""}, "=", '"', "\"");

    HandlerSettings(String[] triggers, String wordChars, char boundary, String insertText) {
        super(triggers, wordChars, boundary, insertText);
    }
}
