/*
 * Stores one cookie string per account, encrypted with AES-GCM under a random 128-bit key kept in
 * the same private preferences, together with the last used account name. encrypt puts a fresh
 * 12-byte IV in front of each ciphertext and stores the result Base64-encoded under cookie_ plus
 * the account; decrypt splits that layout apart again. Both get their key from secret(), which
 * creates it on first use, and stored cookies stay readable only while that key is unchanged.
 * Failures are logged and returned as false or null instead of being thrown.
 */
package com.vivo.unionsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** Keeps each account's login cookies AES-encrypted in the SDK's private preferences. */
public class CookieEncryptUtil {
    private static final String PREFS = "unionsdk_cookies";
    private static final String KEY_SECRET = "secret";
    private static final String KEY_LAST_ACCOUNT = "last_account";
    private static final String PREFIX_COOKIE = "cookie_";
    private static final int IV_LENGTH = 12;

    public static boolean encrypt(Context context, String account, String cookie) {
        if (context == null || TextUtils.isEmpty(account) || cookie == null) {
            return false;
        }
        try {
            byte[] iv = new byte[IV_LENGTH];
            // A new random IV for every call; GCM requires that an IV never repeats under the same
            // key.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // With a 128-bit tag, doFinal appends 16 tag bytes to the ciphertext.
            cipher.init(Cipher.ENCRYPT_MODE, secret(context), new GCMParameterSpec(128, iv));
            byte[] sealed = cipher.doFinal(cookie.getBytes(StandardCharsets.UTF_8));
            // The layout is the IV followed by the ciphertext and tag; a 5-byte cookie, for
            // example, gives 12 + 5 + 16 = 33 bytes before Base64.
            byte[] out = new byte[iv.length + sealed.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(sealed, 0, out, iv.length, sealed.length);
            // apply writes asynchronously, so true means the write was queued.
            prefs(context).edit().putString(PREFIX_COOKIE + account, Base64.encodeToString(out, Base64.NO_WRAP)).apply();
            return true;
        } catch (Exception e) {
            LOG.e("CookieEncryptUtil", "encrypt failed", e);
            return false;
        }
    }

    public static String decrypt(Context context, String account) {
        if (context == null || TextUtils.isEmpty(account)) {
            return null;
        }
        String stored = prefs(context).getString(PREFIX_COOKIE + account, null);
        if (stored == null) {
            return null;
        }
        try {
            byte[] in = Base64.decode(stored, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // GCMParameterSpec takes the IV from the first IV_LENGTH bytes of the stored data.
            cipher.init(Cipher.DECRYPT_MODE, secret(context), new GCMParameterSpec(128, in, 0, IV_LENGTH));
            // Decrypts the rest of the bytes. Altered data, or a different key, fails the tag
            // check and lands in the catch, which returns null.
            byte[] plain = cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            LOG.e("CookieEncryptUtil", "decrypt failed", e);
            return null;
        }
    }

    public static String getLastAccount(Context context) {
        return context == null ? null : prefs(context).getString(KEY_LAST_ACCOUNT, null);
    }

    public static void updateLastAccount(Context context, String account) {
        if (context != null) {
            // A null account is stored as given; SharedPreferences treats putString with null like
            // remove.
            prefs(context).edit().putString(KEY_LAST_ACCOUNT, account).apply();
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized, so two first-time callers cannot each generate and store a different key.
     */
    private static synchronized SecretKeySpec secret(Context context) {
        SharedPreferences prefs = prefs(context);
        String encoded = prefs.getString(KEY_SECRET, null);
        byte[] key;
        if (encoded == null) {
            key = new byte[16];
            new SecureRandom().nextBytes(key);
            // commit, unlike apply, writes the new key synchronously before it is first used to
            // encrypt.
            prefs.edit().putString(KEY_SECRET, Base64.encodeToString(key, Base64.NO_WRAP)).commit();
        } else {
            // A key stored by this method decodes back to 16 bytes, which gives AES-128.
            key = Base64.decode(encoded, Base64.NO_WRAP);
        }
        return new SecretKeySpec(key, "AES");
    }
}
