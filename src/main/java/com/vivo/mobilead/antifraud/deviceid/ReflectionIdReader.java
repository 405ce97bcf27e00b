/*
 * Gets an identifier by loading a class by name, creating it with its public no-argument
 * constructor and invoking a method that takes a Context. Any failure, such as a missing class or
 * method, or a result that is not a String, yields an empty string.
 */
package com.vivo.mobilead.antifraud.deviceid;

import android.content.Context;

import java.lang.reflect.Method;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public final class ReflectionIdReader extends IdProvider {


    private Context context;

    public ReflectionIdReader(Context context) {
        this.context = context;
    }

    @Override
    public final String getId() {
        try {
            Class<?> myClass = Class.forName(StringDecoder.decodeString(new byte[]{}, 20));
            Object o = myClass.newInstance();
            Method method = myClass.getMethod(StringDecoder.decodeString(new byte[]{}, 52), Context.class);
            return (String)method.invoke(o, context);
        } catch (Exception e) {
            return "";
        }
    }
}
