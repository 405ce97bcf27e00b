/*
 * Sorts the running device into categories by comparing Build.MANUFACTURER, Build.BRAND or
 * Build.DISPLAY against strings built at runtime by StringDecoder.decode and
 * StringDecryptor.decryptString, and in some cases by testing whether a named value looked up
 * through invokeStringMethod is non-empty. Every check is a stateless static method, so they can
 * be called in any order from any thread. Most checks test the manufacturer first and only fall
 * through to brand comparisons when it does not match. invokeStringMethod resolves a class and a
 * static (String, String) method by name through reflection and never returns null, so its callers
 * can test emptiness directly.
 */
package com.vivo.mobilead.device;

import android.os.Build;
import android.text.TextUtils;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

/**
 *
 * @Description: 判断设备信息工具类
 */
public final class DeviceUtils {

    /**
     * 通过反射调用一个 (String, String) 静态方法, 失败或结果为 null 时返回空串
     */
    public static String invokeStringMethod(String name, String defaultValue) {
        String result = null;
        try {
            // Both the class name and the method name are produced at runtime; a missing class, a
            // missing method or a failing call all land in the Throwable catch below.
            Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, 191));
            // The class object is passed as the receiver, which a static method ignores; name and
            // defaultValue are the two String arguments, and a non-String return fails the cast
            // and is caught like any other error.
            result = (String) clazz.getMethod(StringDecoder.decode(new byte[]{}, 110), String.class, String.class).invoke(clazz, name,
                    defaultValue);
        } catch (Throwable e) {
            // Failures are only handed to Logger, which prints nothing unless its enabled flag is
            // set; result stays null here.
            Logger.log(StringDecoder.decode(new byte[]{}, 151) + e);
        }
        // A failed lookup and a method that returns null both become "", so callers never see
        // null; for example, a failed lookup makes hasPropertyC return false.
        if (result == null) {
            result = "";
        }
        return result;
    }

    /**
     * 是否为B类别
     * @return 是否为B类别
     */
    public static boolean isVendorB() {
        String value = Build.MANUFACTURER;
        // Build.BRAND is only consulted when the manufacturer does not match, so a match on either
        // field yields true.
        if (!value.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 31))) {
            value = Build.BRAND;
            if (!value.equalsIgnoreCase(StringDecryptor.decryptString(new byte[]{}, 216))) {
                return false;
            }
        }
        return true;
    }


    /**
     * 判断是否是C类别
     * @return 是否是C类别
     */
    public static boolean hasPropertyC() {
        // An empty string is passed as the default, so a missing value, an empty value and a
        // failed reflective call all give false.
        return !TextUtils.isEmpty(invokeStringMethod(StringDecoder.decode(new byte[]{}, 127), ""));
    }

    /**
     * 判断是否是D类别
     * @return 是否是D类别
     */
    public static boolean isVendorD() {
        boolean matched = Build.MANUFACTURER.equalsIgnoreCase(StringDecryptor.decryptString(new byte[]{}, 68));
        if (matched) {
            return true;
        }
        matched = Build.BRAND.equalsIgnoreCase(StringDecryptor.decryptString(new byte[]{}, 132));
        // The ternary chain is a three-way OR: manufacturer first, then one brand string, then a
        // second brand string.
        return matched ? true : Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 239));
    }


    /**
     * 判断是否是E类别
     * @return 是否是E类别
     */
    public static boolean isVendorE() {
        boolean matched = Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 54));
        if (matched) {
            return true;
        }
        matched = Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 40));
        return matched ? true : Build.BRAND.equalsIgnoreCase(StringDecryptor.decryptString(new byte[]{}, 239));
    }

    /**
     * 判断是否是F类别
     * @return 是否是F类别
     */
    public static boolean isVendorF() {
        boolean matched = Build.MANUFACTURER.equalsIgnoreCase(StringDecryptor.decryptString(new byte[]{}, 244));
        if (matched) {
            return true;
        }
        matched = Build.BRAND.equalsIgnoreCase(StringDecryptor.decryptString(new byte[]{}, 65));
        // The last fallback is looser than the others: it upper-cases Build.DISPLAY and accepts a
        // substring match anywhere in it rather than an exact, case-insensitive equality.
        return matched ? true : Build.DISPLAY.toUpperCase().contains(StringDecryptor.decryptString(new byte[]{}, 39));
    }

    /**
     * 判断是否是G类别
     * @return 是否是G类别
     */
    public static boolean hasPropertyG() {
        return !TextUtils.isEmpty(invokeStringMethod(StringDecoder.decode(new byte[]{}, 156), ""));
    }

    /**
     * 是否是H类别
     * @return 是否是H类别
     */
    public static boolean isVendorH() {
        boolean matched = Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 220));
        if (matched) {
            return true;
        }
        // The brand comparison uses the same decode arguments as the final check in isVendorD.
        return Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 239));
    }

    /**
     * 是否是I类别
     * @return 是否是I类别
     */
    public static boolean isVendorI() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 100)) || Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 103));
    }

    /**
     * 是否为J类别
     * @return 是否为J类别
     */
    public static boolean isVendorJ() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecryptor.decryptString(new byte[]{}, 191)) || Build.BRAND.equalsIgnoreCase(StringDecryptor.decryptString(new byte[]{}, 71));
    }

    /**
     * 是否是K类别
     * @return 是否是K类别
     */
    public static boolean isVendorK() {
        boolean matched = Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 138));
        if (matched) {
            return true;
        }
        matched = Build.BRAND.equalsIgnoreCase(StringDecryptor.decryptString(new byte[]{}, 5));
        // Four checks run in order: manufacturer, two brand strings, then a non-empty reflective
        // lookup; the reflective call only happens when all three Build comparisons fail.
        return matched ? true : (Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 219)) ? true : !TextUtils.isEmpty(invokeStringMethod(StringDecryptor.decryptString(new byte[]{}, 255), "")));
    }

    /**
     * 是否是L类别
     * @return 是否是L类别
     */
    public static boolean isVendorL() {
        boolean matched = Build.MANUFACTURER.equalsIgnoreCase(StringDecryptor.decryptString(new byte[]{}, 22));
        if (matched) {
            return true;
        }
        return Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 86));
    }

    /**
     * 判断是否是M类别
     * @return 是否是M类别
     */
    public static boolean isVendorM() {
        String manufacturer = Build.MANUFACTURER;
        // Returns false for a null or empty manufacturer before any lower-casing is attempted.
        if (TextUtils.isEmpty(manufacturer)) {
            return false;
        }
        // Unlike the other vendor checks, this one uses substring and prefix matching on the
        // lower-cased manufacturer instead of exact equality.
        boolean matched = manufacturer.toLowerCase().contains(StringDecoder.decode(new byte[]{}, 66));
        if (matched) {
            return true;
        }
        return manufacturer.toLowerCase().startsWith(StringDecryptor.decryptString(new byte[]{}, 19));
    }

    /**
     * 判断是否是N类别
     * @return 是否是N类别
     */
    public static boolean isVendorN() {
        boolean matched = Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 91));
        if (matched) {
            return true;
        }
        matched = Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 242));
        return matched ? true : Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 51));
    }

    /**
     * 判断是否是A类别
     * @return 是否是A类别
     */
    public static boolean isVendorA() {
        // Same manufacturer-or-brand test as isVendorI and isVendorJ, with no further fallbacks.
        return (Build.MANUFACTURER.equalsIgnoreCase(StringDecryptor.decryptString(new byte[]{}, 162))
                || (Build.BRAND.equalsIgnoreCase(StringDecryptor.decryptString(new byte[]{}, 145))));
    }
}
