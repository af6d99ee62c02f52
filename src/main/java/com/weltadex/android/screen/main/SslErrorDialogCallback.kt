/*
 * Maps the two buttons of an SSL-error dialog onto WebView actions, driven by the SSLErrorConfig
 * flags. Proceed continues the load if that is enabled, and otherwise stops loading. Cancel closes
 * the task, stops loading or cancels the handler, and the first flag that is set wins. When none
 * of the checked flags is set, the button does nothing.
 */
package com.weltadex.android.screen.main

import android.webkit.SslErrorHandler
import android.webkit.WebView
import com.weltadex.android.data.keystone.model.SystemConfiguration
import dialog.DialogHelper

class SslErrorDialogCallback(
    val config: SystemConfiguration.SSLErrorConfig,
    val handler: SslErrorHandler,
    val view: WebView,
    val mainActivity: BaseMainActivity
) : DialogHelper.Callback {
    override fun onProceed() {
        if (config.enableProceed) {
            handler.proceed()
        } else if (config.enableStopLoading) {
            view.stopLoading()
        }
    }

    override fun onCancel() {
        if (config.reqcloseApp) {
            mainActivity.finishAndRemoveTask()
        } else if (config.enableStopLoading) {
            view.stopLoading()
        } else if (config.enableProceed) {
            handler.cancel()
        }
    }
}
