package com.s7.mybatis.a;

/**
 * What a typed handler reacts to: the trigger texts, the chars a trigger may start with, the char
 * that already closes it and the text inserted to close it.
 */
public class TypedHandlerSettings {
    public static boolean sessionActive;

    private final String[] triggers;
    private final String wordChars;
    private final char boundary;
    private final String insertText;

    protected TypedHandlerSettings(String[] triggers, String wordChars, char boundary, String insertText) {
        this.triggers = triggers;
        this.wordChars = wordChars;
        this.boundary = boundary;
        this.insertText = insertText;
    }

    public String[] getTriggers() {
        return triggers;
    }

    public boolean isWordChar(char c) {
        return wordChars.indexOf(c) >= 0;
    }

    public char getBoundary() {
        return boundary;
    }

    public String getInsertText() {
        return insertText;
    }
}
