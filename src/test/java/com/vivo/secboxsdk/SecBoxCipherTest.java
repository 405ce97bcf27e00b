/*
 * Tests the SecBoxCipher singleton: aesEncrypt builds a packet that PacketParser reads apart, and
 * aesDecrypt and decryptResponse read back reply packets that serverReply builds with
 * EncryptedPacket and the native AES call. The code helper turns each bad input into the error
 * code of the SecBoxCipherException it throws, so one test can check many codes. A key from
 * generateAdvRandomKey is used for both directions.
 */
package com.vivo.secboxsdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.util.Base64;

import com.vivo.secboxsdk.jni.SecBoxNative;
import com.vivo.secboxsdk.protocol.EncryptedPacket;
import com.vivo.secboxsdk.protocol.PacketParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class SecBoxCipherTest {
    private final SecBoxCipher cipher = SecBoxCipher.getInstance();

    // a reply as the server would send it: AES under the caller's key, with the server's key token
    private byte[] serverReply(byte[] plain, byte[] key, String keyToken) throws Exception {
        // A new 16-byte IV for each reply, one AES block.
        byte[] iv = cipher.generateRandom(16);
        // Encrypt type 19 is the same value the parser reports for the cipher's own packets; the
        // trailing byte array is empty.
        return new EncryptedPacket(keyToken, 1, 19, SecBoxNative.aesEncrypt(plain, key, iv), iv, new byte[0]).toBytes();
    }

    /**
     * Returns the code of a SecBoxCipherException; any other exception becomes an AssertionError,
     * and a call that returns normally fails the test, which throws, so the return after fail is
     * never reached.
     */
    private static int code(ThrowingCall call) {
        try {
            call.run();
        } catch (SecBoxCipherException e) {
            return e.getCode();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("no SecBoxCipherException");
        return 0;
    }

    /**
     * Lets the lambdas given to code throw checked exceptions, which Runnable does not allow.
     */
    interface ThrowingCall {
        void run() throws Exception;
    }

    @Test
    public void encryptedPacketCarriesTheInputAndAReplyDecryptsBackToIt() throws Exception {
        byte[] key = cipher.generateAdvRandomKey();
        byte[] plain = "amount=600&order=A1".getBytes(StandardCharsets.UTF_8);

        byte[] packet = cipher.aesEncrypt(plain, key);
        PacketParser parsed = new PacketParser(packet);
        // The cipher's own packets carry protocol version 500 and encrypt type 19.
        assertEquals(500, parsed.getProtocolVersion());
        assertEquals(19, parsed.getHeader().getEncryptType());
        assertEquals(256, parsed.getEncryptedKey().length); // AES key wrapped with RSA-2048
        // The body decrypts with the plain key and the packet's IV, so the packet holds the input
        // encrypted under the caller's key.
        assertArrayEquals(plain, SecBoxNative.aesDecrypt(parsed.getBody(), key, parsed.getIv()));

        byte[] reply = serverReply(plain, key, "srv-key-1");
        assertArrayEquals(plain, cipher.aesDecrypt(reply, key));
        // decryptResponse takes the reply as Base64 text encoded with the cipher's own flag and
        // gives back the plain text.
        String text = cipher.decryptResponse(Base64.encodeToString(reply, SecBoxCipher.BASE64_FLAG), key);
        assertEquals("amount=600&order=A1", text);
    }

    @Test
    public void ownPacketHasTheHiddenEmptyKeyTokenSoDecryptingItStopsThere() throws Exception {
        byte[] key = cipher.generateAdvRandomKey();
        byte[] packet = cipher.aesEncrypt(new byte[]{1, 2, 3}, key);
        assertEquals(-20, code(() -> cipher.aesDecrypt(packet, key)));
    }

    @Test
    public void eachBadInputGivesItsErrorCode() throws Exception {
        final byte[] key = cipher.generateAdvRandomKey();
        // Empty input to aesEncrypt and a null key to aesDecrypt both give -1.
        assertEquals(-1, code(() -> cipher.aesEncrypt(new byte[0], key)));
        assertEquals(-1, code(() -> cipher.aesDecrypt(new byte[]{1}, null)));
        // An 11-byte array gives -20, the same code a whole own packet gets in the test above.
        assertEquals(-20, code(() -> cipher.aesDecrypt(new byte[11], key)));
        final byte[] reply = serverReply(new byte[]{9, 9}, key, "t");
        final byte[] wrongVersion = reply.clone();
        // Zeroing byte 11 of a valid reply alone is enough to give -21.
        wrongVersion[11] = 0;
        assertEquals(-21, code(() -> cipher.aesDecrypt(wrongVersion, key)));
        // A valid reply cut to 14 bytes still gives -20, as the 11-byte array does.
        assertEquals(-20, code(() -> cipher.aesDecrypt(Arrays.copyOf(reply, 14), key)));
        // Dropping the last 5 bytes gives -23 instead.
        assertEquals(-23, code(() -> cipher.aesDecrypt(Arrays.copyOf(reply, reply.length - 5), key)));
        // A length of 0 gives -2, an empty Base64 string -1, a single Base64 character -17, an
        // empty map -19, and empty SHA-256 input -1.
        assertEquals(-2, code(() -> cipher.generateRandom(0)));
        assertEquals(-1, code(() -> cipher.base64URLSafeDecode("")));
        assertEquals(-17, code(() -> cipher.base64URLSafeDecode("A")));
        assertEquals(-19, code(() -> cipher.toSecurityMap(new HashMap<String, String>(), key)));
        assertEquals(-1, code(() -> cipher.sha256(new byte[0])));
        // the charset name is a hidden string, so encoding a parameter map stops at -26
        assertEquals(-26, code(() -> cipher.toSecurityMap(Collections.singletonMap("a", "b"), key)));
    }

    @Test
    public void sha256GivesTheSha256Digest() throws Exception {
        // The digest comes back as uppercase hex: 64 characters for the 32-byte SHA-256 result.
        assertEquals("4A341D1D4BBCB0C6F3E8941760DDF5481941A412FDA4D19D857281DA57BD6DB5",
                cipher.sha256("amount=600".getBytes(StandardCharsets.UTF_8)));
    }
}
