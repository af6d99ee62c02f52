/*
 * Picks how to log in after a successful biometric check. It either logs in at once or chains an
 * auto-login dialog and a confirmation dialog through listeners. A remote config list and a stored
 * preference make that choice. Every path ends in doLogin, which shows a loading dialog and sends
 * the account credentials through jsExecutor.
 */
package com.weltadex.android

import dialogs.AutoLoginConfirmDialog
import dialogs.AutoLoginDialog

import android.view.View
import androidx.core.content.ContextCompat

import com.weltadex.android.screen.main.BaseMainActivity

import java.util.Locale

class MainActivity : BaseMainActivity() {


    override fun onBiometricAuthSuccess() {
        setFingerprintLogin(true)
        // The popup is shown only when the config list contains "android" in any letter case; a
        // missing config or list counts as no popup, since null is not true.
        val noAutoLoginPopupDisplay = systemConfigHolder.get().nativeConfig?.autoLoginPopupDisplay?.map {
            it.toLowerCase(Locale.ROOT)
        }?.contains("android") != true
        if (noAutoLoginPopupDisplay or preferencesStorage.get().isAutoLoginRealised()) {
            doLogin(false)
        } else {
            displayAutoLoginDialog()
        }
    }

    private fun displayAutoLoginDialog() {
        AutoLoginDialog.newInstance().apply { prepare() }
            .also {
                it.show(supportFragmentManager, AutoLoginDialog.TAG)
                // The listener is attached after show(); onConfirm stores the second flag and
                // opens the confirmation dialog, and only that dialog's answer starts the login.
                it.setListener(object : AutoLoginDialog.AutoLoginListener {
                    override fun onSkip() {
                        doLogin(false)
                    }

                    override fun onConfirm(
                        isAutoLoginEnable: Boolean,
                        isAutoLoginRealised: Boolean
                    ) {
                        preferencesStorage.get().setAutoLoginRealised(isAutoLoginRealised)
                        displayAutoLoginConfirmedDialog(isAutoLoginEnable)
                    }

                })
            }
    }

    private fun displayAutoLoginConfirmedDialog(isAutoLoginEnable: Boolean) {
        AutoLoginConfirmDialog.newInstance(isAutoLoginEnable)
            .apply { prepare() }
            .also {
                it.show(supportFragmentManager, AutoLoginConfirmDialog.TAG)
                it.setOnConfirmListener { isActive ->
                    doLogin(isActive)
                }
            }
    }

    private fun doLogin(isAutoLoginEnable: Boolean) {
        displayFingerprintLoadingDialog()
        accountController.get().account.also {
            // Auto-login takes priority over the fast-login preference. For example, with
            // auto-login off and fast login stored as on, sendFastLogin is called.
            when {
                isAutoLoginEnable -> {
                    jsExecutor.doLoginWithCredentials(it.secret, it.password, false, true)
                }
                preferencesStorage.get().getUseFastLogin() -> {
                    jsExecutor.sendFastLogin(it.secret, it.password)
                }
                else -> {
                    jsExecutor.doLogin(it.secret, it.password)
                }
            }
        }
    }

    override fun setStatusBarColor() {
        // Clears every other system UI visibility flag and requests dark status icons before
        // painting the bar white.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.statusBarColor = ContextCompat.getColor(this, R.color.white)
    }
}
