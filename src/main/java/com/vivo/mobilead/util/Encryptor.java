/*
 * Encrypts request text with AES-128 in ECB mode with PKCS5 padding, then encodes the bytes as
 * URL-safe Base64 without padding or line breaks so they fit into URLs and form values. A
 * process-wide singleton makes one random 16-byte key on first use. Callers fetch a copy with
 * getKey and pass it back to encrypt or decryptToMap.
 */
package com.vivo.mobilead.util;

import android.util.Base64;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts request parameters with AES under this session's key; results are URL-safe Base64.
 */
public final class Encryptor {
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private static volatile Encryptor instance;
    private final byte[] key;

    private Encryptor() {
        key = new byte[16];
        new SecureRandom().nextBytes(key);
    }

    public static Encryptor getInstance() {
        if (instance == null) {
            synchronized (Encryptor.class) {
                if (instance == null) {
                    instance = new Encryptor();
                }
            }
        }
        return instance;
    }

    public byte[] getKey() {
        // Cloned so a caller changing the returned array cannot change the key this instance
        // holds.
        return key.clone();
    }

    public String encrypt(String text, byte[] key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        // PKCS5 padding grows the text to the next multiple of 16 bytes: 5 bytes become 16, which
        // encode to 22 characters.
        byte[] out = cipher.doFinal(text.getBytes("UTF-8"));
        return Base64.encodeToString(out, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    /**
     * Encrypts each value of the map (the keys stay), for the parameters sent in a POST body.
     */
    public Map<String, String> decryptToMap(Map<String, String> params, byte[] key) throws Exception {
        Map<String, String> result = new HashMap<>();
        if (params == null) {
            return result;
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Entries with a null value are left out of the result rather than sent empty.
            if (entry.getValue() != null) {
                result.put(entry.getKey(), encrypt(entry.getValue(), key));
            }
        }
        return result;
    }
}
