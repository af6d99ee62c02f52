package app.tracking

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

class CipherDecryptor {

    /**
     * Decrypts an AES-GCM encrypted Base64 string.
     *
     * @param cipherText Base64-encoded ciphertext string.
     * @param keyString The key string (UTF-8).
     * @return Decrypted plain text, or empty string on failure.
     */
    fun decrypt(cipherText: String, keyString: String): String {
        return try {
            val iv = ByteArray(12) // all-zero IV
            val secretKeySpec = SecretKeySpec(keyString.toByteArray(Charsets.UTF_8), "AES")
            val gcmParameterSpec = GCMParameterSpec(128, iv)

            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, gcmParameterSpec)

            val encryptedBytes = Base64.decode(cipherText.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
            val decryptedBytes = cipher.doFinal(encryptedBytes)

            String(decryptedBytes, Charsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
