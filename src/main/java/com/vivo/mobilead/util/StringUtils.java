/*
 * Picks a random non-empty string from a list of candidates.
 */
package com.vivo.mobilead.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/** String helpers. */
public class StringUtils {
    private static final Random RANDOM = new Random();

    /** One of the non-empty candidates, at random; "" when there is none. */
    public static String pickOne(String... candidates) {
        List<String> list = new ArrayList<>();
        if (candidates != null) {
            for (String s : candidates) {
                if (!TextUtils.isEmpty(s)) {
                    list.add(s);
                }
            }
        }
        // pickOne("a", "", null, "b") keeps [a, b] and returns each with equal chance.
        return list.isEmpty() ? "" : list.get(RANDOM.nextInt(list.size()));
    }
}
