// Stand-in for the SecBox native crypto library (the JNI .so that holds the server's RSA public
// key). AES is done with javax.crypto (AES/CBC/PKCS5Padding, the caller's key and IV); the AES key
// is wrapped with RSA/ECB/PKCS1Padding under a key pair that this stand-in makes for itself, since
// the real public key lives only in the native library.
package com.vivo.secboxsdk.jni;

import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class SecBoxNative {
    private static KeyPair keyPair;

    private SecBoxNative() {
    }

    public static byte[] aesEncrypt(byte[] plain, byte[] key, byte[] iv) {
        return aes(Cipher.ENCRYPT_MODE, plain, key, iv);
    }

    public static byte[] aesDecrypt(byte[] cipherText, byte[] key, byte[] iv) {
        return aes(Cipher.DECRYPT_MODE, cipherText, key, iv);
    }

    public static byte[] rsaEncrypt(byte[] key) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keyPair().getPublic());
            return cipher.doFinal(key);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // the native library reports a bad key, IV or padding as an unchecked error
    private static byte[] aes(int mode, byte[] data, byte[] key, byte[] iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static synchronized KeyPair keyPair() throws GeneralSecurityException {
        if (keyPair == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            keyPair = generator.generateKeyPair();
        }
        return keyPair;
    }
}
