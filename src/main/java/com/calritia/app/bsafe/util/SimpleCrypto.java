/*
 * Turns a short text into hex cipher text and back. Both directions build the same AES key from
 * the seed through key(). encrypt takes the UTF-8 bytes, runs the cipher, then writes hex with
 * toHex. decrypt takes those steps in reverse, starting with fromHex. The class keeps no state, so
 * a text only comes back when decrypt gets the same seed that encrypt used.
 */
package com.calritia.app.bsafe.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts a short text (the stored password) with AES under a key derived from a seed, and back.
 * The cipher text is written as hex.
 */
public final class SimpleCrypto {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private SimpleCrypto() {
    }

    public static String encrypt(String seed, String cleartext) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key(seed));
        return toHex(cipher.doFinal(cleartext.getBytes(UTF_8)));
    }

    public static String decrypt(String seed, String encrypted) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key(seed));
        return new String(cipher.doFinal(fromHex(encrypted)), UTF_8);
    }

    private static SecretKeySpec key(String seed) throws NoSuchAlgorithmException {
        // The key is the first 16 bytes of the SHA-256 digest of the seed's UTF-8 bytes, so AES
        // always runs with a 128-bit key whatever the seed's length.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(seed.getBytes(UTF_8));
        byte[] key = new byte[16];
        System.arraycopy(digest, 0, key, 0, key.length);
        return new SecretKeySpec(key, "AES");
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Each byte becomes two lower-case hex digits; a negative byte such as -1 formats as
            // "ff" because %x prints a Byte's unsigned value.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    private static byte[] fromHex(String hex) {
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            // Each pair of hex digits gives one byte, so "ff" parses to 255 and casts back to -1;
            // an odd trailing digit is ignored since the length rounds down.
            out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }
}
