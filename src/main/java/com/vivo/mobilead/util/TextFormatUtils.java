/*
 * Fills a format pattern with string arguments, and falls back to the pattern itself on format
 * errors.
 */
package com.vivo.mobilead.util;

import java.util.Locale;

/** Text formatting. */
public class TextFormatUtils {

    /** {@code pattern} with its format specifiers filled by {@code args}; the pattern itself when it takes none. */
    public static String format(String pattern, String... args) {
        if (pattern == null) {
            return "";
        }
        try {
            return String.format(Locale.getDefault(), pattern, (Object[]) args);
        } catch (java.util.IllegalFormatException e) {
            return pattern;
        }
    }
}
