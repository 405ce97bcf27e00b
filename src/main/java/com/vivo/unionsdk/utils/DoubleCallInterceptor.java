/*
 * Set.add is false for a key already held, so intercept gives false once per key and true after;
 * the set is never cleared.
 */
package com.vivo.unionsdk.utils;

import java.util.HashSet;
import java.util.Set;

/** Lets a once-only API call through the first time; true for every repeat of the same call. */
public class DoubleCallInterceptor {
    private static final Set<String> sCalled = new HashSet<String>();

    public static synchronized boolean intercept(String methodGenericString) {
        return !sCalled.add(methodGenericString);
    }
}
