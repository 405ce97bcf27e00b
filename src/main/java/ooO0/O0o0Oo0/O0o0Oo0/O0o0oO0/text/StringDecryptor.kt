@file:JvmName("StringDecryptor")

package ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.Base64Decoder

// Base64-decodes the bytes, then decrypts the result with the given key.
fun decryptString(src: ByteArray, key: Int): String = StringCipher.decrypt(Base64Decoder.decode(src, 0), key)

fun decrypt(src: ByteArray, key: Int): String = decryptString(src, key)
fun decode(src: ByteArray, key: Int): String = decryptString(src, key)
fun decodeString(src: ByteArray, key: Int): String = decryptString(src, key)
