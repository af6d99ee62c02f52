/*
 * Picks the package of a browser that can serve Custom Tabs. It asks the package manager which
 * activities open a plain https URL and keeps those that also expose the Custom Tabs connection
 * service. It then chooses the only candidate; failing that, the default handler when no
 * specialized handler claims the URL; failing that, the first present of four fixed packages in
 * order. The answer is kept in cachedPackageName for later calls.
 */
package com.weltadex.android.utils

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.text.TextUtils
import timber.log.Timber
import java.util.ArrayList

object CustomTabsHelper {
    private var cachedPackageName: String? = null

    fun findCustomTabsPackage(context: Context): String? {
        // Only a non-null answer short-circuits: when no package qualified, null is cached and the
        // whole lookup runs again on the next call.
        cachedPackageName?.let { return it }
        val pm = context.packageManager
        val activityIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com"))
        val defaultViewHandlerInfo = pm.resolveActivity(activityIntent, 0)
        var defaultViewHandlerPackageName: String? = null
        // The default handler matters only when several candidates exist, and only if it is itself
        // one of them.
        if (defaultViewHandlerInfo != null) {
            defaultViewHandlerPackageName = defaultViewHandlerInfo.activityInfo.packageName
        }

        val resolvedActivityList = pm.queryIntentActivities(activityIntent, 0)
        val packagesSupportingCustomTabs: MutableList<String> = ArrayList()
        for (info in resolvedActivityList) {
            val serviceIntent = Intent()
            serviceIntent.action = ACTION_CUSTOM_TABS_CONNECTION
            serviceIntent.setPackage(info.activityInfo.packageName)
            // A package counts as a candidate only if a service resolves for the Custom Tabs
            // connection action within that package.
            if (pm.resolveService(serviceIntent, 0) != null) {
                packagesSupportingCustomTabs.add(info.activityInfo.packageName)
            }
        }

        var packageName: String? = null
        if (packagesSupportingCustomTabs.isNotEmpty()) {
            // Example: with the stable and beta packages both qualifying and the default handler
            // not among them, the fixed order below returns the stable package.
            if (packagesSupportingCustomTabs.size == 1) {
                packageName = packagesSupportingCustomTabs[0]
            } else if (!TextUtils.isEmpty(defaultViewHandlerPackageName) && !hasSpecializedHandler(
                    context,
                    activityIntent
                )
                && packagesSupportingCustomTabs.contains(defaultViewHandlerPackageName)
            ) {
                packageName = defaultViewHandlerPackageName
            } else if (packagesSupportingCustomTabs.contains(STABLE_PACKAGE)) {
                packageName = STABLE_PACKAGE
            } else if (packagesSupportingCustomTabs.contains(BETA_PACKAGE)) {
                packageName = BETA_PACKAGE
            } else if (packagesSupportingCustomTabs.contains(DEV_PACKAGE)) {
                packageName = DEV_PACKAGE
            } else if (packagesSupportingCustomTabs.contains(LOCAL_PACKAGE)) {
                packageName = LOCAL_PACKAGE
            }
        }

        cachedPackageName = packageName

        return packageName
    }

    private fun hasSpecializedHandler(context: Context, intent: Intent): Boolean {
        try {
            val handlers =
                context.packageManager.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER)
            if (handlers.size == 0) {
                return false
            }
            for (resolveInfo in handlers) {
                val filter = resolveInfo.filter ?: continue
                // A handler counts as specialized only if its filter names at least one data
                // authority and at least one data path; a filter with either count at zero is
                // skipped.
                if (filter.countDataAuthorities() == 0 || filter.countDataPaths() == 0) continue
                if (resolveInfo.activityInfo == null) continue
                return true
            }
        } catch (e: RuntimeException) {
            // A RuntimeException from the query is logged and treated as having no specialized
            // handler.
            Timber.e("Runtime exception while getting specialized handlers")
        }
        return false
    }

    const val ACTION_CUSTOM_TABS_CONNECTION: String = "android.support.customtabs.action.CustomTabsService"
    const val STABLE_PACKAGE: String = "com.android.chrome"
    const val BETA_PACKAGE: String = "com.chrome.beta"
    const val DEV_PACKAGE: String = "com.chrome.dev"
    const val LOCAL_PACKAGE: String = "com.google.android.apps.chrome"
}
