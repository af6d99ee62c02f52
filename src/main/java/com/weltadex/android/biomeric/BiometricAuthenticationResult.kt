package com.weltadex.android.biomeric

import androidx.biometric.BiometricPrompt

/**
 * The outcome of a biometric prompt: success with the prompt's result, an error message, or one
 * of the cancel/lockout/negative-button codes.
 */
sealed class AuthResult {
    class Success(val result: BiometricPrompt.AuthenticationResult) : AuthResult()
    class Error(val message: String) : AuthResult()
    class ErrorCode(val code: Int) : AuthResult()
}

typealias BiometricAuthenticationResult = AuthResult
