/*
 * Checks strings against decoded regular expressions. isValid first requires a non-empty subject
 * that contains a decoded substring and then needs a full match, while matchesPattern does only
 * the full match.
 */
package com.vivo.sdkplugin.session.validation;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class StringValidator {
    public static boolean isValid(String subject) {
        if (TextUtils.isEmpty(subject) || !subject.contains(StringDecoder.decode(new byte[]{}, 167))) {
            return false;
        }
        String s = StringDecoder.decode(new byte[]{}, 2);
        Pattern pattern = Pattern.compile(s);
        Matcher matcher = pattern.matcher(subject);
        // matches() requires the whole string to fit the pattern, not just a part of it.
        return matcher.matches();
    }

    public static boolean matchesPattern(String s) {
        // The pattern is compiled on every call, and a null s throws NullPointerException.
        Matcher matcher = Pattern.compile(StringDecoder.decode(new byte[]{}, 173)).matcher(s);
        return matcher.matches();
    }
}
