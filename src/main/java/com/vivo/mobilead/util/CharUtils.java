/*
 * Judges width from the first code point alone, by its Unicode script or by two fixed code point
 * ranges; the rest of the text is ignored.
 */
package com.vivo.mobilead.util;

/** Character width checks for cutting titles. */
public class CharUtils {

    /** Whether the text starts with a wide (CJK or full-width) character. */
    public static boolean isWide(String text) {
        if (text == null || text.isEmpty()) {
            return false;
        }
        // codePointAt reads a surrogate pair as one character, so a supplementary Han character is
        // recognised.
        int cp = text.codePointAt(0);
        Character.UnicodeScript script = Character.UnicodeScript.of(cp);
        return script == Character.UnicodeScript.HAN || script == Character.UnicodeScript.HIRAGANA
                || script == Character.UnicodeScript.KATAKANA || script == Character.UnicodeScript.HANGUL
                || (cp >= 0xFF01 && cp <= 0xFF60) || (cp >= 0x3000 && cp <= 0x303F);
    }
}
