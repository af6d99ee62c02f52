/*
 * Handles the broadcast sent after the user picks a target in a share chooser. It reads the chosen
 * component, turns its package into a readable application label and reports that label to the web
 * layer through WebBridge. If the intent or the component is null, the call returns without doing
 * anything.
 */
package com.weltadex.android.screen.main

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import app.web.bridge.WebBridge
import timber.log.Timber

class ShareBroadCastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        intent?.let {
            val clickedComponent = intent.getParcelableExtra<ComponentName?>(Intent.EXTRA_CHOSEN_COMPONENT)
            clickedComponent?.let {
                try {
                    val packageManager = context.packageManager
                    // GET_META_DATA lookup of the chosen package; if the package cannot be found,
                    // the raw package name is reported in place of its label.
                    val applicationLabel = try {
                        packageManager.getApplicationLabel(
                            packageManager.getApplicationInfo(clickedComponent.packageName, PackageManager.GET_META_DATA))
                                .toString()
                    } catch (e: PackageManager.NameNotFoundException) {
                        clickedComponent.packageName
                    }
                    Timber.d("Application Name: %s", applicationLabel)
                    val bridge = WebBridge.getInstance()
                    bridge.sendBetSharingCompleted(applicationLabel)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
