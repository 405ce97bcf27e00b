/*
 * Copies the values of static fields of a class into a map keyed by lower-cased field name. The
 * class name, the allowed names and the keys are decoded at run time. With readAll set, one extra
 * named value is fetched through ReflectionHelper first and a different include list is used. An
 * exception stops the scan, and entries collected before it are returned.
 */
package com.vivo.mobilead.antifraud.cellinfo;

import com.vivo.mobilead.antifraud.codec.HexCodec;
import com.vivo.mobilead.antifraud.codec.ReflectionHelper;

import java.lang.reflect.Field;
import java.util.HashMap;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

public final class StaticFieldReader {
    public static HashMap<String, String> readStaticFields(boolean readAll) {
        HashMap<String, String> result = new HashMap<>();
        try {
            String className = HexCodec
                    .decodeInverted(StringDecryptor.decryptString(new byte[]{},
                    48));
            Field[] fields = ReflectionHelper.getFields(className);
            String key;
            if (readAll) {
                // This lookup has its own catch, which also catches Errors, so its failure does
                // not skip the field scan below.
                try {
                    String fieldName = HexCodec.decodeInverted(StringDecoder
                            .decodeString(new byte[]{}, 208));
                    Object value = ReflectionHelper.getFieldValue(className, fieldName);
                    if (value != null) {
                        String valueKey = HexCodec.decodeInverted(StringDecoder.decodeString(new byte[]{}, 15));
                        result.put(valueKey, value.toString());
                    }
                } catch (Throwable ignore) {
                }
                key = StringDecryptor.decryptString(new byte[]{}, 182);
            } else {
                key = StringDecoder.decodeString(new byte[]{}, 51);
            }
            // Only static fields whose lower-case name occurs in this list are copied
            String includes = HexCodec.decodeInverted(key);
            for (Field field : fields) {
                field.setAccessible(true);
                String name = field.getName().toLowerCase();
                // This is a substring test, so a field name that appears anywhere inside the list,
                // even as part of a longer name, is copied.
                if (includes.contains(name)) {
                    // get(null) only works for static fields; an instance field or a null value
                    // throws here, ends the loop and keeps the earlier entries.
                    result.put(name, field.get(null).toString());
                }
            }
        } catch (Exception ignored) {
        }
        return result;
    }
}
