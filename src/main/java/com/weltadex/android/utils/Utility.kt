/*
 * Static helpers with no shared state: date formatting and day counting, reading the app's own
 * package version, and fitting views to the system bars. applyScrimToStatusBarNavBar registers an
 * insets listener on the decor view that, before the next draw, replaces coloured strips under the
 * status and navigation bars. applySystemBarInsetsIfSupportedToPopup pads a view by the current
 * insets on top of its original padding. Both listeners return the insets unconsumed, so views
 * below still receive them.
 */
package com.weltadex.android.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import app.R
import app.util.FeatureFlags
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import timber.log.Timber

abstract class Utility {
    companion object {
        fun formatTime(time: Date): String {
            // The pattern has no explicit locale, so day and month names and the zone name follow
            // the device's default locale and time zone.
            val sdf = SimpleDateFormat("E, dd MMM yyyy HH:mm:ss z")
            return sdf.format(time)
        }

        /**
         * Get number of days from start date
         *
         * @param startDateValue Start date long value
         */
        fun getNumberOfDays(startDateValue: Long): Int {
            val days: Int
            // -1 is treated as having no start date and gives 0 days.
            if (startDateValue == -1L) {
                days = 0
            } else {
                val endDateValue = System.currentTimeMillis()
                val diffValue = endDateValue - startDateValue
                // DAYS.convert truncates toward zero: a start 36 hours ago gives 1, and a start 36
                // hours ahead gives -1.
                days = TimeUnit.DAYS.convert(diffValue, TimeUnit.MILLISECONDS).toInt()
            }
            return days
        }

        /**
         * Get difference in days between today and a date in string format
         *
         * @param format    Date format to be used to parse
         *
         * @param endDateString    date string to compare with today
         */
        fun getDifferenceInDays(format: String?, endDateString: String?): Long {
            var diff = -1L
            try {
                val today = Date()
                val sdf = SimpleDateFormat(format, Locale.getDefault())
                // Formatting today and parsing it back drops whatever the pattern does not carry;
                // with "yyyy-MM-dd" the current date becomes midnight, so both dates are compared
                // at day precision.
                val strCurrentDate = sdf.format(today)
                val currentDate = sdf.parse(strCurrentDate)
                val startDate = sdf.parse(endDateString)
                val difference = currentDate!!.time - startDate!!.time
                // Dividing by 86,400,000 ms truncates toward zero: a difference of 47 hours gives
                // 1 day.
                val days = difference / (1000 * 60 * 60 * 24)
                // No wrapping: 400 days gives 400, and -400 gives -400 because the sign is kept.
                diff = days
            } catch (e: Exception) {
                // Do nothing
            }
            return diff
        }

        /**
         * Get current date and time in string format
         *
         * @param format Date format to be used
         */
        fun getCurrentDateAndTimeInFormat(format: String?): String? {
            // A null or invalid pattern throws to the caller here, since nothing catches it.
            return SimpleDateFormat(format, Locale.getDefault()).format(
                Date().time
            )
        }

        /**
         * Builds the user agent string from the package name and version name
         *
         * @param context Android context
         */
        fun agentString(context: Context): String {
            var userAgentString = ""
            try {
                val pInfo =
                    context.packageManager.getPackageInfo(context.packageName, 0)
                val versionName = pInfo.versionName
                val packageName = pInfo.packageName
                // For package "a.b" and version "2.1" this gives "a.b_2.1"; if the lookup fails,
                // the empty string is returned.
                userAgentString = "${packageName}_$versionName"
                Timber.tag(Utility::class.java.name).d(
                    "user agent string for this application is %s", userAgentString
                )
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            return userAgentString
        }

        /**
         * Get the application's version code, or -1 if the package is not found
         *
         * @param context Android context
         */
        fun versionCode(context: Context): Int {
            return try {
                val pInfo: PackageInfo
                pInfo =
                    context.packageManager.getPackageInfo(context.packageName, 0)
                pInfo.versionCode
            } catch (e: PackageManager.NameNotFoundException) {
                -1
            }
        }

        /**
         * Applies scrims behind the top and bottom system bars.
         */
        fun applyScrimToStatusBarNavBar(context: Activity, window: Window) {
            // The listener runs on every insets dispatch to the decor view, so each pass resizes
            // the player content frame and schedules the scrims again.
            ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { _, windowInsets ->

                val statusBarInsets: Insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                Timber.tag("InsetsDebug").d("top=${statusBarInsets.top} bottom=${statusBarInsets.bottom}")
                // If the player content frame is present, it is made to fill its parent; when it
                // is absent nothing changes.
                val androidContent = context.findViewById<View>(com.google.android.exoplayer2.ui.R.id.exo_content_frame)
                androidContent?.layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )

                val parent = context.findViewById<ViewGroup>(android.R.id.content)?.parent

                // The scrims are built in a one-shot pre-draw listener, so their heights come from
                // the decor view's root insets just before the next draw, not from the insets
                // passed to this listener.
                OneShotPreDrawListener.add(window.decorView, Runnable {
                    val rootLayout = window.decorView as ViewGroup
                    val topScrim = View(context)
                    // With the DEFAULT flag on the strip is transparent; otherwise it uses the
                    // cinder colour.
                    if (FeatureFlags.DEFAULT.isEnabled())
                        topScrim.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
                    else
                        topScrim.setBackgroundColor(ContextCompat.getColor(context, R.color.cinder))

                    // Set the height of the top scrim to the top system inset
                    val topScrimParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        WindowInsetsCompat.toWindowInsetsCompat(window.decorView.rootWindowInsets)
                            .getInsets(WindowInsetsCompat.Type.statusBars()).top
                    )
                    topScrimParams.gravity = Gravity.TOP // Set gravity to top
                    topScrim.layoutParams = topScrimParams
                    topScrim.tag = "statusBarTopScrim"
                    // Removing any earlier view with the same tag first keeps a single top scrim
                    // however many times insets are dispatched.
                    rootLayout.findViewWithTag<View>("statusBarTopScrim")?.let { rootLayout.removeView(it) }
                    rootLayout.addView(topScrim)

                    val bottomScrim = View(context)
                    if (FeatureFlags.DEFAULT.isEnabled())
                        bottomScrim.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
                    else
                        bottomScrim.setBackgroundColor(ContextCompat.getColor(context, R.color.cinder))
                    // Set the height of the bottom scrim to the bottom system inset
                    val navBarParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        WindowInsetsCompat.toWindowInsetsCompat(window.decorView.rootWindowInsets)
                            .getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                    )
                    navBarParams.gravity = Gravity.BOTTOM // Set gravity to bottom
                    bottomScrim.layoutParams = navBarParams
                    bottomScrim.tag = "navBarBottomScrim"
                    rootLayout.findViewWithTag<View>("navBarBottomScrim")?.let { rootLayout.removeView(it) }
                    rootLayout.addView(bottomScrim)

                    // Both bars are set to non-light appearance, which asks the system for light
                    // icons over the strips.
                    ViewCompat.getWindowInsetsController(window.decorView)?.setAppearanceLightStatusBars(false)
                    ViewCompat.getWindowInsetsController(window.decorView)?.setAppearanceLightNavigationBars(false)

                })
                windowInsets
            }
        }

        fun applySystemBarInsetsIfSupportedToPopup(targetView: View?) {
            // Below API 30, or with a null view, no listener is registered and the view keeps its
            // padding.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && targetView != null) {
                // Padding is captured once, outside the listener, so each dispatch adds insets to
                // the original values instead of stacking: an initial top of 16 with a 24 inset
                // gives 40 every time.
                val initialLeft = targetView.paddingLeft
                val initialTop = targetView.paddingTop
                val initialRight = targetView.paddingRight
                val initialBottom = targetView.paddingBottom
                ViewCompat.setOnApplyWindowInsetsListener(targetView) { v, windowInsets ->
                    val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                    v.setPadding(
                        initialLeft + insets.left,
                        initialTop + insets.top,
                        initialRight + insets.right,
                        initialBottom + insets.bottom
                    )
                    windowInsets
                }
            }
        }
    }
}
