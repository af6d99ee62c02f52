/*
 * Adapts a BaseMainActivity into a one-argument function that forwards each
 * BiometricAuthenticationResult to the activity's onAuthenticationResult. The function-reference
 * base records the target's name and JVM signature, and the receiver it keeps is cast back to the
 * activity on every call.
 */
package com.weltadex.android.screen.main

import com.weltadex.android.biomeric.BiometricAuthenticationResult
import kotlin.jvm.internal.FunctionReferenceImpl

private class AuthenticationResultForwarder(activity: BaseMainActivity) :
    FunctionReferenceImpl(1, activity, BaseMainActivity::class.java,
        "onAuthenticationResult",
        "onAuthenticationResult(Lcom/weltadex/android/biomeric/BiometricAuthenticationResult;)V", 0
    ), (BiometricAuthenticationResult) -> Unit {
    override fun invoke(p1: BiometricAuthenticationResult) {
        (receiver as BaseMainActivity).onAuthenticationResult(p1)
    }
}
