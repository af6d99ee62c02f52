/*
 * Shows a strong-biometric confirmation prompt on the injected activity and reports the outcome
 * through an AuthResult lambda. Each showAuthenticatingPrompt call builds a fresh BiometricPrompt,
 * callback wrapper, keystore cipher and prompt info. Results arrive on the main thread through
 * MainThreadExecutor. Callers can use isHardwareEnable to check availability before prompting.
 */
package com.weltadex.android.biomeric

import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricPrompt
import com.weltadex.android.R
import app.keystore2.KeystoreCipherProvider
import java.util.concurrent.Executor
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BiometricAuthenticationFacade @Inject constructor(
    private val activity: AppCompatActivity
) {

    private fun buildPrompt(
        callback: (AuthResult) -> Unit
    ): Triple<BiometricPrompt, BiometricPrompt.CryptoObject?, BiometricPrompt.PromptInfo> {
        val biometricPrompt = BiometricPrompt(
            activity,
            MainThreadExecutor(),
            AuthenticationCallback(callback)
        )
        val cipherProvider = KeystoreCipherProvider()
        // If no crypto object is returned, showAuthenticatingPrompt falls back to plain
        // authentication with no key bound to the result.
        val cryptoObject = cipherProvider.getCipher()
        val promptInfo = buildPromptInfo()

        return Triple(biometricPrompt, cryptoObject, promptInfo)
    }

    private fun buildPromptInfo(): BiometricPrompt.PromptInfo {
        // The builder needs negative button text when device credential is not allowed. Tapping
        // that button ends in ERROR_NEGATIVE_BUTTON, which AuthenticationCallback passes on as a
        // code.
        return BiometricPrompt.PromptInfo.Builder()
            .setTitle(activity.getString(R.string.confirm_passport))
            .setDescription(activity.getString(R.string.confirm_passport_description))
            .setNegativeButtonText(activity.getString(R.string.confirm_passport_cancel))
            .build()
    }

    fun isHardwareEnable(): Boolean {
        val biometricManager = BiometricManager.from(activity)
        // Any status other than success, such as no hardware or no enrolled strong biometric,
        // yields false.
        return when (
            biometricManager.canAuthenticate(BIOMETRIC_STRONG)
        ) {
            BiometricManager.BIOMETRIC_SUCCESS -> true
            else -> false
        }
    }

    fun showAuthenticatingPrompt(callback: (AuthResult) -> Unit) {
        val (biometricPrompt, cryptoObject, promptInfo) = buildPrompt(callback)

        if (cryptoObject != null)
            biometricPrompt.authenticate(promptInfo, cryptoObject)
        else
            biometricPrompt.authenticate(promptInfo)
    }

    /**
     * Posts each callback to the main looper so the lambda can update UI directly.
     */
    class MainThreadExecutor : Executor {
        private val handler = Handler(Looper.getMainLooper())

        override fun execute(command: Runnable) {
            handler.post(command)
        }
    }
}
