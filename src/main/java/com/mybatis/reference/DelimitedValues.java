/*
 * Splits one text on a single separator, comma or semicolon, picked by detectSeparator, and yields
 * the trimmed pieces as a stream.
 */
package com.mybatis.reference;

import com.intellij.openapi.util.text.StringUtil;

import java.util.Arrays;
import java.util.stream.Stream;

import org.jetbrains.annotations.NotNull;

public class DelimitedValues {

    private final String text;

    public DelimitedValues(String text) {
        this.text = text;
    }

    public Stream<String> split() {
        // Null or whitespace-only text yields no values instead of one empty entry.
        if (StringUtil.isEmptyOrSpaces(text)) {
            return Stream.empty();
        }

        String separator = detectSeparator();
        // Only one separator is used, so "a,b;c" splits on ',' into "a" and "b;c"; trailing empty
        // pieces are dropped by String.split.
        return Arrays.stream(text.split(separator))
                .map(String::trim);
    }

    // Uses whichever of ',' or ';' occurs first; falls back to ';' when there is no comma.
    @NotNull
    private String detectSeparator() {
        int commaIndex = text.indexOf(",");
        int semicolonIndex = text.indexOf(";");
        if (commaIndex != -1 && semicolonIndex != -1) {
            return Math.min(commaIndex, semicolonIndex) == commaIndex ? "," : ";";
        } else if (commaIndex != -1) {
            return ",";
        } else {
            return ";";
        }
    }

}
