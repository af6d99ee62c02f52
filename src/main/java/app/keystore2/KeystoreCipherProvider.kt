/*
 * Builds a biometric CryptoObject: getCipher creates a fresh AES key in the Android key store
 * under one fixed alias, then reads it back and initialises a CBC cipher for encryption with it.
 * Because the key demands user authentication, the cipher is meant to be handed to a biometric
 * prompt before use. Every failure is logged at debug level and turned into a null result rather
 * than thrown.
 */
package app.keystore2

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties

import androidx.biometric.BiometricPrompt

import java.io.IOException
import java.security.GeneralSecurityException
import java.security.KeyStore

import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

import timber.log.Timber

class KeystoreCipherProvider {

    private val keyAlias = "KEY_CORAL"

    private fun createKeyAndCipher(keyStore: KeyStore, keyGenerator: KeyGenerator): Cipher? {
        return try {
            // An AndroidKeyStore instance must be loaded, with null parameters, before keys can be
            // generated in it or read from it.
            keyStore.load(null)
            keyGenerator.init(
                KeyGenParameterSpec.Builder(
                    keyAlias,
                    KeyProperties.PURPOSE_DECRYPT or KeyProperties.PURPOSE_ENCRYPT
                )
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(
                        KeyProperties.ENCRYPTION_PADDING_PKCS7
                    ).build()
            )
            keyGenerator.generateKey()
            initEncryptCipher(keyStore)
        } catch (e: Exception) {
            Timber.d(e)
            null
        }
    }

    private fun initEncryptCipher(keyStore: KeyStore): Cipher {
        // The transformation string must agree with the CBC block mode and PKCS7 padding set on
        // the key, or init rejects the key.
        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        keyStore.load(null)
        val key = keyStore.getKey(keyAlias, null)
        cipher.init(Cipher.ENCRYPT_MODE, key as SecretKey)
        return cipher
    }

    /**
     * Generates a new key in the Android key store and wraps a Cipher initialized for encryption
     * with that key in a CryptoObject
     *
     * @return the CryptoObject, or null if the key or the Cipher could not be created
     */
    private fun createCipherOrNull(): BiometricPrompt.CryptoObject? {
        return try {
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
            createKeyAndCipher(keyStore, keyGenerator)?.let { BiometricPrompt.CryptoObject(it) }
        } catch (e: GeneralSecurityException) {
            Timber.d(e)
            null
        } catch (e: IOException) {
            Timber.d(e)
            null
        }
    }

    fun getCipher(): BiometricPrompt.CryptoObject? {
        return createCipherOrNull()
    }

}
