/*
 * Both directions need the same seed, from which key rebuilds the same AES key.
 */
package com.calritia.app.bsafe.modules.utils.crypto

import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES encryption of short strings with a key derived from a seed. The result is hex text: a random
 * 16-byte IV followed by the cipher text.
 */
object SimpleCrypto {

    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"

    fun encrypt(seed: String, cleartext: String): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        // No IV is passed, so the cipher makes a random one, read back by cipher.iv; the same text
        // encrypts differently on each call.
        cipher.init(Cipher.ENCRYPT_MODE, key(seed))
        val encrypted = cipher.doFinal(cleartext.toByteArray(Charsets.UTF_8))
        // Example: "abc" pads to one 16-byte block, so IV plus block is 32 bytes, written as 64
        // hex characters.
        return toHex(cipher.iv + encrypted)
    }

    fun decrypt(seed: String, encrypted: String): String {
        val bytes = fromHex(encrypted)
        // 16 bytes or fewer cannot hold both the IV and a cipher block.
        require(bytes.size > 16) { "encrypted value too short" }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, key(seed), IvParameterSpec(bytes.copyOfRange(0, 16)))
        return String(cipher.doFinal(bytes.copyOfRange(16, bytes.size)), Charsets.UTF_8)
    }

    private fun key(seed: String): SecretKeySpec {
        val digest = MessageDigest.getInstance("SHA-256").digest(seed.toByteArray(Charsets.UTF_8))
        // SHA-256 yields 32 bytes; the first 16 give an AES-128 key.
        return SecretKeySpec(digest.copyOf(16), "AES")
    }

    private fun toHex(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }

    private fun fromHex(hex: String): ByteArray =
        ByteArray(hex.length / 2) { hex.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
}
