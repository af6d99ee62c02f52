/*
 * Turns BiometricPrompt's callback methods into one AuthResult lambda. A success is wrapped
 * together with the prompt's result. An error keeps either its code or its message, depending on
 * the code.
 */
package com.weltadex.android.biomeric

import androidx.biometric.BiometricPrompt

class AuthenticationCallback(private val callback: (AuthResult) -> Unit) :
    BiometricPrompt.AuthenticationCallback() {

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        super.onAuthenticationError(errorCode, errString)
        // Cancellation, lockout and negative-button errors keep their numeric code so callers can
        // branch on it. Every other error passes on only its message text.
        when (errorCode) {
            BiometricPrompt.ERROR_CANCELED,
            BiometricPrompt.ERROR_LOCKOUT,
            BiometricPrompt.ERROR_USER_CANCELED,
            BiometricPrompt.ERROR_NEGATIVE_BUTTON -> {
                callback(AuthResult.ErrorCode(errorCode))
            }
            else -> {
                callback(AuthResult.Error(errString.toString()))
            }
        }
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        super.onAuthenticationSucceeded(result)
        callback(AuthResult.Success(result))
    }
}
