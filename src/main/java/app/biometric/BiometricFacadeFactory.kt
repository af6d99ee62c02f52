/*
 * Builds a biometric authentication facade for the activity given at construction, and each call
 * returns a new one.
 */
package app.biometric

import androidx.appcompat.app.AppCompatActivity
import com.weltadex.android.biomeric.BiometricAuthenticationFacade

class BiometricFacadeFactory(private val activity: AppCompatActivity) {

    fun createBiometricFacade() = BiometricAuthenticationFacade(activity)
}
