/*
 * Wraps native AES and RSA calls and the packet classes behind one shared instance that encrypts
 * request data and decrypts responses. Encryption draws a fresh 16-byte IV, AES-encrypts the
 * payload with the caller's key, RSA-encrypts that same key, and serializes all of it into an
 * EncryptedPacket. The map, JSON and URL helpers serialize parameters into bytes, send them
 * through that path, and Base64-encode the packet with URL-safe, unpadded flags. Decryption runs
 * the other way: Base64-decode, check the length and protocol version, parse the header and body,
 * then AES-decrypt with the caller's key and the packet's IV. Most public methods log a failure,
 * rethrow SecBoxCipherException unchanged and wrap any other Throwable with code -1000.
 */
package com.vivo.secboxsdk;

import android.text.TextUtils;
import android.util.Base64;

import com.vivo.secboxsdk.crypto.DigestUtils;
import com.vivo.secboxsdk.crypto.SecLog;
import com.vivo.secboxsdk.crypto.UrlQueryCodec;
import com.vivo.secboxsdk.jni.SecBoxNative;
import com.vivo.secboxsdk.protocol.CryptoHeader;
import com.vivo.secboxsdk.protocol.EncryptedPacket;
import com.vivo.secboxsdk.protocol.PacketParser;
import com.vivo.secboxsdk.protocol.ProtocolUtils;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stringguard.runtime.internal.codec.decode.ResourceStringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class SecBoxCipher {
    /**
     * Encoding and decoding share these flags: URL-safe alphabet, no '=' padding and no line
     * breaks. Output can then go straight into a URL or query value, and only text written with
     * the same flags decodes correctly.
     */
    public static final int BASE64_FLAG = (Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
    /**
     * Set lazily by getInstance. The class keeps no other instance state, so the object only
     * serves as a shared entry point.
     */
    private static SecBoxCipher secBoxCipher = null;
    public static final String TAG = StringDecoder.decode(new byte[]{}, 22);

    /**
     * Result is the decrypted body only. Error codes used here are -1 for empty input, -20 for a
     * packet too short or malformed, -21 for a wrong protocol version and -23 for a missing body.
     */
    private byte[] aesDecryptImpl(byte[] cipherText, byte[] key) throws SecBoxCipherException {
        if (DigestUtils.isEmptyBytes(cipherText) || DigestUtils.isEmptyBytes(key)) {
            throw new SecBoxCipherException(StringDecoder.decode(new byte[]{}, 121), -1);
        }
        byte[] versionByte = new byte[2];
        // Twelve bytes is the least that lets the version read at offsets 10 and 11 stay in
        // bounds. An 11-byte array is rejected with -20 before arraycopy can throw.
        if (cipherText.length < 12) {
            throw new SecBoxCipherException(StringDecoder.decode(new byte[]{}, 197), -20);
        }
        // the protocol version is stored in bytes 10..11 of the packet
        System.arraycopy(cipherText, 10, versionByte, 0, 2);
        int protocolVersion = ProtocolUtils.bytesToInt(versionByte);
        // Only version 500 is accepted. Any other value is put into the exception message so the
        // caller can see what arrived.
        if (protocolVersion != 500) {
            throw new SecBoxCipherException(ResourceStringDecoder.decode(new byte[]{}, 226) + protocolVersion + ResourceStringDecoder.decode(new byte[]{}, 116), -21);
        }
        PacketParser packetParser = new PacketParser(cipherText);
        CryptoHeader mCryptoHeader = packetParser.getHeader();
        if (mCryptoHeader == null) {
            SecLog.error(ResourceStringDecoder.decode(new byte[]{}, 108), ResourceStringDecoder.decode(new byte[]{}, 44));
            throw new SecBoxCipherException(StringDecoder.decode(new byte[]{}, 24), -20);
        }
        String keyToken = mCryptoHeader.getKeyToken();
        // A packet is decrypted only when its header carries a non-empty key token. A header
        // without one falls through to the -20 error at the end of the method.
        if (!TextUtils.isEmpty(keyToken)) {
            byte[] body = packetParser.getBody();
            if (body == null) {
                SecLog.error(ResourceStringDecoder.decode(new byte[]{}, 221), StringDecoder.decode(new byte[]{}, 46));
                throw new SecBoxCipherException(StringDecoder.decode(new byte[]{}, 31), -23);
            }
            // The packet is rebuilt from the parsed fields, and its cipher text and IV are then
            // handed to the native decrypt. The key used is the one the caller passed in.
            EncryptedPacket packet = new EncryptedPacket(keyToken, mCryptoHeader.getKeyVersion(), mCryptoHeader.getEncryptType(), body, packetParser.getIv(), packetParser.getEncryptedKey());
            packet.setMagic(packetParser.getMagic());
            packet.setProtocolVersion(packetParser.getProtocolVersion());
            packet.setReserved(packetParser.getReserved());
            return SecBoxNative.aesDecrypt(packet.getCipherText(), key, packet.getIv());
        }
        SecLog.error(StringDecoder.decode(new byte[]{}, 179), StringDecoder.decode(new byte[]{}, 122));
        throw new SecBoxCipherException(ResourceStringDecoder.decode(new byte[]{}, 170), -20);
    }

    /**
     * Each call makes a new 16-byte IV, so encrypting the same plaintext twice gives different
     * packets. The AES key itself is sent RSA-encrypted inside the packet so the receiver can
     * recover it.
     */
    private byte[] aesEncryptImpl(byte[] plainText, byte[] key) throws SecBoxCipherException {
        byte[] iv = generateRandom(16);
        byte[] cipherText = SecBoxNative.aesEncrypt(plainText, key, iv);
        byte[] cipherKey = SecBoxNative.rsaEncrypt(key);
        // The 1 and 19 fill the packet's key version and encrypt type, matching the order of the
        // constructor call in aesDecryptImpl.
        return new EncryptedPacket(ResourceStringDecoder.decode(new byte[]{}, 58), 1, 19, cipherText, iv, cipherKey).toBytes();
    }

    /**
     * Double-checked creation: the unsynchronized null test skips the lock once the instance
     * exists, and the second test inside the lock stops two threads that both saw null from each
     * making an instance.
     */
    public static SecBoxCipher getInstance() {
        if (secBoxCipher == null) {
            synchronized (SecBoxCipher.class) {
                if (secBoxCipher == null) {
                    secBoxCipher = new SecBoxCipher();
                }
            }
        }
        return secBoxCipher;
    }

    /**
     * The whole JSON text is encrypted as one block rather than field by field. The result is a
     * single-entry map whose value is the URL-safe Base64 of the packet. An empty string gives
     * -19, and a null or empty encryption result returns null.
     */
    private Map<String, String> json2SecurityMap(String jsonParams, byte[] key) throws SecBoxCipherException {
        if (TextUtils.isEmpty(jsonParams)) {
            throw new SecBoxCipherException(StringDecoder.decode(new byte[]{}, 171), -19);
        }
        Map<String, String> map = null;
        try {
            byte[] data = aesEncrypt(jsonParams.getBytes(ResourceStringDecoder.decode(new byte[]{}, 51)), key);
            if (data == null || data.length == 0) {
                return map;
            }
            map = new HashMap();
            map.put(StringDecoder.decode(new byte[]{}, 87), Base64.encodeToString(data, BASE64_FLAG));
            return map;
        } catch (UnsupportedEncodingException e) {
            SecLog.error(StringDecoder.decode(new byte[]{}, 42), new StringBuilder().append(ResourceStringDecoder.decode(new byte[]{}, 124)).append(e.getMessage()).toString());
            throw new SecBoxCipherException(e.getMessage(), e, -26);
        } catch (SecBoxCipherException e2) {
            SecLog.error(ResourceStringDecoder.decode(new byte[]{}, 26), new StringBuilder().append(StringDecoder.decode(new byte[]{}, 3)).append(e2.getMessage()).toString());
            throw e2;
        } catch (Throwable e3) {
            SecLog.error(StringDecoder.decode(new byte[]{}, 240), new StringBuilder().append(StringDecoder.decode(new byte[]{}, 254)).append(e3.getMessage()).toString());
            throw new SecBoxCipherException(e3.getMessage(), e3, -1000);
        }
    }

    /**
     * With sort true, keys go into the JSON in natural String order, so the same map always gives
     * the same text. With false, the order is whatever the map's key set yields. A JSONException
     * is logged and turned into an empty string instead of being thrown.
     */
    private String map2Json(Map<String, String> params, boolean sort) {
        try {
            List<String> keys = new ArrayList(params.keySet());
            if (sort) {
                Collections.sort(keys);
            }
            JSONObject jsonObject = new JSONObject();
            for (int i = 0; i < keys.size(); i++) {
                String key = keys.get(i);
                jsonObject.put(key, params.get(key));
            }
            return jsonObject.toString();
        } catch (JSONException e) {
            SecLog.errorWithThrowable(StringDecoder.decode(new byte[]{}, 205), new StringBuilder().append(StringDecoder.decode(new byte[]{}, 232)).append(e.getMessage()).toString(), e);
            return "";
        }
    }

    /**
     * Empty or null input is refused with -1, so a digest is never computed over zero bytes.
     */
    private String sha256Impl(byte[] plainText) throws SecBoxCipherException {
        if (!DigestUtils.isEmptyBytes(plainText)) {
            return DigestUtils.sha256(plainText);
        }
        throw new SecBoxCipherException(ResourceStringDecoder.decode(new byte[]{}, 208), -1);
    }

    /**
     * The parameters are encoded as a query string with UrlQueryCodec, and those bytes are
     * encrypted. For example, a map of two entries becomes one encoded string and then one packet,
     * returned under a single key. A null or empty map gives -19.
     */
    private Map<String, String> toSecurityMapImpl(Map<String, String> requestParams, byte[] key) throws SecBoxCipherException {
        if (requestParams == null || requestParams.size() == 0) {
            throw new SecBoxCipherException(ResourceStringDecoder.decode(new byte[]{}, 79), -19);
        }
        Map<String, String> map = null;
        try {
            byte[] data = aesEncrypt(UrlQueryCodec.encodeParams(requestParams).getBytes(StringDecoder.decode(new byte[]{}, 246)), key);
            if (data == null || data.length == 0) {
                return map;
            }
            map = new HashMap();
            map.put(StringDecoder.decode(new byte[]{}, 172), Base64.encodeToString(data, BASE64_FLAG));
            return map;
        } catch (UnsupportedEncodingException e) {
            SecLog.error(StringDecoder.decode(new byte[]{}, 55), new StringBuilder().append(StringDecoder.decode(new byte[]{}, 149)).append(e.getMessage()).toString());
            throw new SecBoxCipherException(e.getMessage(), e, -26);
        } catch (SecBoxCipherException e2) {
            SecLog.error(StringDecoder.decode(new byte[]{}, 178), new StringBuilder().append(StringDecoder.decode(new byte[]{}, 188)).append(e2.getMessage()).toString());
            throw e2;
        } catch (Throwable e3) {
            SecLog.error(StringDecoder.decode(new byte[]{}, 193), new StringBuilder().append(StringDecoder.decode(new byte[]{}, 44)).append(e3.getMessage()).toString());
            throw new SecBoxCipherException(e3.getMessage(), e3, -1000);
        }
    }

    /**
     * Returns the prefix of the URL followed by its query parameters, encrypted and
     * Base64-encoded, built with a format pattern. A URL with no parameters, or without the marker
     * checked below, is rejected with -19.
     */
    private String toSecurityUrlImpl(String requestUrl, byte[] key) throws SecBoxCipherException {
        if (TextUtils.isEmpty(requestUrl)) {
            throw new SecBoxCipherException(ResourceStringDecoder.decode(new byte[]{}, 158), -1);
        }
        // With a limit of 2, split keeps everything before the first match as element 0. The
        // prefix is used only when the URL contains the marker, and otherwise host stays null and
        // triggers the -19 below.
        String host = (TextUtils.isEmpty(requestUrl) || !requestUrl.contains(StringDecoder.decode(new byte[]{}, 62))) ? null : requestUrl.split(ResourceStringDecoder.decode(new byte[]{}, 95), 2)[0];
        if (TextUtils.isEmpty(host)) {
            throw new SecBoxCipherException(ResourceStringDecoder.decode(new byte[]{}, 183), -19);
        }
        // Parameters are parsed from the full URL and then re-encoded, so the encrypted text is a
        // canonical encoding rather than the raw query substring.
        Map<String, String> params = UrlQueryCodec.parseParams(requestUrl);
        if (params == null || params.size() == 0) {
            throw new SecBoxCipherException(StringDecoder.decode(new byte[]{}, 227), -19);
        }
        try {
            byte[] data = aesEncrypt(UrlQueryCodec.encodeParams(params).getBytes(StringDecoder.decode(new byte[]{}, 195)), key);
            if (data == null || data.length == 0) {
                // An empty encryption result yields an empty string, not null, which differs from
                // the map-returning helpers.
                return "";
            }
            return String.format(StringDecoder.decode(new byte[]{}, 52), new Object[]{host, Base64.encodeToString(data, BASE64_FLAG)});
        } catch (UnsupportedEncodingException e) {
            SecLog.error(ResourceStringDecoder.decode(new byte[]{}, 66), new StringBuilder().append(ResourceStringDecoder.decode(new byte[]{}, 85)).append(e.getMessage()).toString());
            throw new SecBoxCipherException(e.getMessage(), e, -26);
        } catch (SecBoxCipherException e2) {
            SecLog.error(ResourceStringDecoder.decode(new byte[]{}, 156), new StringBuilder().append(ResourceStringDecoder.decode(new byte[]{}, 181)).append(e2.getMessage()).toString());
            throw e2;
        } catch (Throwable e3) {
            SecLog.error(StringDecoder.decode(new byte[]{}, 120), new StringBuilder().append(StringDecoder.decode(new byte[]{}, 216)).append(e3.getMessage()).toString());
            throw new SecBoxCipherException(e3.getMessage(), e3, -1000);
        }
    }

    /**
     * Public entry point that adds logging around aesDecryptImpl and turns any non-SDK exception,
     * for example one thrown by the native call, into code -1000.
     */
    public byte[] aesDecrypt(byte[] cipherText, byte[] key) throws SecBoxCipherException {
        try {
            return aesDecryptImpl(cipherText, key);
        } catch (SecBoxCipherException e) {
            SecLog.error(StringDecoder.decode(new byte[]{}, 140), new StringBuilder().append(StringDecoder.decode(new byte[]{}, 16)).append(e.getMessage()).toString());
            throw e;
        } catch (Throwable e2) {
            SecLog.error(ResourceStringDecoder.decode(new byte[]{}, 145), new StringBuilder().append(ResourceStringDecoder.decode(new byte[]{}, 25)).append(e2.getMessage()).toString());
            throw new SecBoxCipherException(e2.getMessage(), e2, -1000);
        }
    }

    public String aesDecryptFromString(String cipherText, byte[] key) throws SecBoxCipherException {
        try {
            // The decrypted bytes are turned into text with the platform default charset. This
            // matches aesEncryptToString, which uses the default charset for getBytes.
            return new String(aesDecrypt(base64URLSafeDecode(cipherText), key));
        } catch (SecBoxCipherException e) {
            SecLog.error(ResourceStringDecoder.decode(new byte[]{}, 168), new StringBuilder().append(StringDecoder.decode(new byte[]{}, 152)).append(e.getMessage()).toString());
            throw e;
        } catch (Throwable e2) {
            SecLog.error(StringDecoder.decode(new byte[]{}, 41), new StringBuilder().append(StringDecoder.decode(new byte[]{}, 44)).append(e2.getMessage()).toString());
            throw new SecBoxCipherException(e2.getMessage(), e2, -1000);
        }
    }

    /**
     * Empty input or an empty key is refused here with -1 before any IV is generated or native
     * code runs.
     */
    public byte[] aesEncrypt(byte[] plainText, byte[] key) throws SecBoxCipherException {
        if (DigestUtils.isEmptyBytes(plainText) || DigestUtils.isEmptyBytes(key)) {
            throw new SecBoxCipherException(StringDecoder.decode(new byte[]{}, 248), -1);
        }
        try {
            return aesEncryptImpl(plainText, key);
        } catch (SecBoxCipherException e) {
            SecLog.error(StringDecoder.decode(new byte[]{}, 227), new StringBuilder().append(StringDecoder.decode(new byte[]{}, 167)).append(e.getMessage()).toString());
            throw e;
        } catch (Throwable e2) {
            SecLog.error(StringDecoder.decode(new byte[]{}, 221), new StringBuilder().append(ResourceStringDecoder.decode(new byte[]{}, 40)).append(e2.getMessage()).toString());
            throw new SecBoxCipherException(e2.getMessage(), e2, -1000);
        }
    }

    public String aesEncryptToString(String plainText, byte[] key) throws SecBoxCipherException {
        try {
            // A null plainText throws NullPointerException at getBytes, which the Throwable branch
            // reports as -1000.
            return base64URLSafeEncode(aesEncrypt(plainText.getBytes(), key));
        } catch (SecBoxCipherException e) {
            SecLog.error(StringDecoder.decode(new byte[]{}, 130), new StringBuilder().append(StringDecoder.decode(new byte[]{}, 72)).append(e.getMessage()).toString());
            throw e;
        } catch (Throwable e2) {
            SecLog.error(ResourceStringDecoder.decode(new byte[]{}, 119), new StringBuilder().append(ResourceStringDecoder.decode(new byte[]{}, 52)).append(e2.getMessage()).toString());
            throw new SecBoxCipherException(e2.getMessage(), e2, -1000);
        }
    }

    public byte[] base64URLSafeDecode(String encodedText) throws SecBoxCipherException {
        try {
            if (!DigestUtils.isEmptyString(encodedText)) {
                // Malformed Base64 makes Base64.decode throw IllegalArgumentException. The branch
                // below reports that as -17 with a fixed message instead of the original exception
                // text.
                return Base64.decode(encodedText, BASE64_FLAG);
            }
            throw new SecBoxCipherException(StringDecoder.decode(new byte[]{}, 91), -1);
        } catch (SecBoxCipherException e) {
            SecLog.error(ResourceStringDecoder.decode(new byte[]{}, 19), new StringBuilder().append(ResourceStringDecoder.decode(new byte[]{}, 5)).append(e.getMessage()).toString());
            throw e;
        } catch (Throwable e2) {
            SecLog.error(ResourceStringDecoder.decode(new byte[]{}, 248), new StringBuilder().append(StringDecoder.decode(new byte[]{}, 151)).append(e2.getMessage()).toString());
            throw new SecBoxCipherException(ResourceStringDecoder.decode(new byte[]{}, 122), -17);
        }
    }

    public String base64URLSafeEncode(byte[] plainText) throws SecBoxCipherException {
        try {
            if (!DigestUtils.isEmptyBytes(plainText)) {
                // Applies BASE64_FLAG, so a packet encoded here can be read back by
                // base64URLSafeDecode.
                return Base64.encodeToString(plainText, BASE64_FLAG);
            }
            throw new SecBoxCipherException(StringDecoder.decode(new byte[]{}, 188), -1);
        } catch (SecBoxCipherException e) {
            SecLog.error(StringDecoder.decode(new byte[]{}, 68), new StringBuilder().append(StringDecoder.decode(new byte[]{}, 202)).append(e.getMessage()).toString());
            throw e;
        } catch (Throwable e2) {
            SecLog.error(ResourceStringDecoder.decode(new byte[]{}, 109), new StringBuilder().append(ResourceStringDecoder.decode(new byte[]{}, 88)).append(e2.getMessage()).toString());
            throw new SecBoxCipherException(e2.getMessage(), e2, -1000);
        }
    }

    /**
     * Same as aesDecryptFromString: the response must be URL-safe Base64 of a packet in the layout
     * aesDecryptImpl expects.
     */
    public String decryptResponse(String cipherText, byte[] key) throws SecBoxCipherException {
        return aesDecryptFromString(cipherText, key);
    }

    public byte[] generateAdvRandomKey() throws SecBoxCipherException {
        // Sixteen random bytes, which is a 128-bit AES key and the same size as the IV made in
        // aesEncryptImpl.
        return generateRandom(16);
    }

    public byte[] generateRandom(int length) throws SecBoxCipherException {
        // Zero or negative lengths give -2 with the bad length added to the message. For example,
        // generateRandom(0) fails instead of returning an empty array.
        if (length <= 0) {
            throw new SecBoxCipherException(new StringBuilder().append(ResourceStringDecoder.decode(new byte[]{}, 193)).append(String.valueOf(length)).toString(), -2);
        }
        // A new SecureRandom is created on every call, and the instance holds no generator state.
        SecureRandom random = new SecureRandom();
        byte[] result = new byte[length];
        random.nextBytes(result);
        return result;
    }

    public String sha256(byte[] plainText) throws SecBoxCipherException {
        try {
            return sha256Impl(plainText);
        } catch (SecBoxCipherException e) {
            SecLog.error(StringDecoder.decode(new byte[]{}, 216), new StringBuilder().append(StringDecoder.decode(new byte[]{}, 187)).append(e.getMessage()).toString());
            throw e;
        } catch (Throwable e2) {
            SecLog.error(StringDecoder.decode(new byte[]{}, 154), new StringBuilder().append(StringDecoder.decode(new byte[]{}, 193)).append(e2.getMessage()).toString());
            throw new SecBoxCipherException(e2.getMessage(), e2, -1000);
        }
    }

    /**
     * Flattens the encrypted map into key/value text and returns its default-charset bytes. A null
     * or empty map gives -19 before anything is encrypted.
     */
    public byte[] toSecurityBytes(Map<String, String> params, byte[] key) throws SecBoxCipherException {
        if (params == null || params.size() == 0) {
            throw new SecBoxCipherException(StringDecoder.decode(new byte[]{}, 9), -19);
        }
        try {
            // If toSecurityMap returns null because encryption produced nothing, the keySet call
            // below throws NullPointerException, which is reported as -1000.
            Map<String, String> securityMap = toSecurityMap(params, key);
            List<String> keys = new ArrayList(securityMap.keySet());
            StringBuilder out = new StringBuilder();
            for (int i = 0; i < keys.size(); i++) {
                String key1 = keys.get(i);
                String value = securityMap.get(key1);
                // The final entry gets only a key-value separator, and every earlier entry is also
                // followed by an entry separator. With the single entry toSecurityMapImpl makes, i
                // equals 0 equals size minus 1, so only the final-entry form is written.
                if (i == keys.size() - 1) {
                    out.append(key1).append(ResourceStringDecoder.decode(new byte[]{}, 64)).append(value);
                } else {
                    out.append(key1).append(ResourceStringDecoder.decode(new byte[]{}, 173)).append(value).append(ResourceStringDecoder.decode(new byte[]{}, 244));
                }
            }
            return out.toString().getBytes();
        } catch (SecBoxCipherException e) {
            SecLog.error(ResourceStringDecoder.decode(new byte[]{}, 31), new StringBuilder().append(StringDecoder.decode(new byte[]{}, 152)).append(e.getMessage()).toString());
            throw e;
        } catch (Throwable e2) {
            SecLog.error(StringDecoder.decode(new byte[]{}, 162), new StringBuilder().append(ResourceStringDecoder.decode(new byte[]{}, 136)).append(e2.getMessage()).toString());
            throw new SecBoxCipherException(e2.getMessage(), e2, -1000);
        }
    }

    /**
     * Returns JSON holding the one encrypted field, or null after logging when encryption produced
     * no bytes. Sorting is off because a one-entry map has only one possible order.
     */
    public String toSecurityJson(String requestJson, byte[] key) throws SecBoxCipherException {
        Map<String, String> securityMap = json2SecurityMap(requestJson, key);
        if (securityMap != null) {
            return map2Json(securityMap, false);
        }
        SecLog.error(ResourceStringDecoder.decode(new byte[]{}, 82), StringDecoder.decode(new byte[]{}, 157));
        return null;
    }

    /**
     * Delegates directly, so validation and error codes are those of toSecurityMapImpl.
     */
    public Map<String, String> toSecurityMap(Map<String, String> requestParams, byte[] key) throws SecBoxCipherException {
        return toSecurityMapImpl(requestParams, key);
    }

    /**
     * Delegates directly, so the URL checks and error codes are those of toSecurityUrlImpl.
     */
    public String toSecurityUrl(String urlString, byte[] key) throws SecBoxCipherException {
        return toSecurityUrlImpl(urlString, key);
    }

    public static String getSdkName() {
        return StringDecoder.decode(new byte[]{}, 188);
    }

    public static int getSdkVersion() {
        // A fixed integer that callers can read at runtime. It is separate from the protocol
        // version 500 checked during decryption.
        return 1;
    }
}
