/*
 * Both checks throw a NullPointerException with no message on null. checkAllNotNull checks the
 * array itself first, then each element in order, and stops at the first null.
 */
package com.vivo.mobilead.cache;

/**
 * Argument checks.
 */
public final class Checks {
    private Checks() {
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static void checkAllNotNull(Object... values) {
        checkNotNull(values);
        for (Object value : values) {
            checkNotNull(value);
        }
    }
}
