/*
 * Builds a SpannableStringBuilder of plain text followed by a highlighted part, and the font and
 * colour spans cover only that highlight.
 */
package com.vivo.mobilead.util;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;

/** Styled text. */
public class SpanUtils {

    /**
     * {@code text} followed by {@code highlight}, which is drawn in {@code fontFamily} and
     * {@code color} (each when given).
     */
    public static CharSequence createStyledText(String text, String fontFamily, String color, String highlight) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (text != null) {
            builder.append(text);
        }
        // start and end bracket the highlight: for text "Hi " and highlight "you" they are 3 and
        // 6.
        int start = builder.length();
        if (highlight != null) {
            builder.append(highlight);
        }
        int end = builder.length();
        // With no highlight (null or empty), no span is set and only the text is returned.
        if (end > start) {
            if (!TextUtils.isEmpty(fontFamily)) {
                builder.setSpan(new TypefaceSpan(fontFamily), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (!TextUtils.isEmpty(color)) {
                // color must be a form Color.parseColor accepts, such as "#FF0000", or the call
                // throws.
                builder.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }
}
