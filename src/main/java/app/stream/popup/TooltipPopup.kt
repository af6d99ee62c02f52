/*
 * Builds and positions a tooltip PopupWindow over a StreamPlayerView: a small arrow above a padded
 * TextView. The TextView shows the joined string-array text with an icon image placed over a fixed
 * character span. All content is built once in init, then show and dismiss toggle the same window.
 * The isShowing check and the dismissed flag make repeated show or dismiss calls no-ops until the
 * opposite call runs. Touching the text dismisses the popup.
 */
package app.stream.popup

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageDecoder
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.R
import com.weltadex.android.screen.stream.view.StreamPlayerView
import java.io.IOException
import timber.log.Timber

class TooltipPopup(context: Context) {

    /**
     * The width comes from a fixed dimension so show can center it; the height wraps the arrow
     * plus the text.
     */
    private val popupWindow = PopupWindow().apply {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        width = context.resources.getDimensionPixelSize(R.dimen.stream_theater_mode_entire_width)
        height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * Set by dismiss() and cleared by show(), so dismiss() acts at most once per showing.
     */
    private var dismissed = false

    private val iconSize = context.resources.getDimensionPixelSize(R.dimen.stream_theater_mode_popup_icon_size)
    private val icon = ContextCompat.getDrawable(context, R.drawable.ic_theater_mode)
    private val verticalOffset = context.resources.getDimensionPixelOffset(R.dimen.stream_playing_control_popup_offset_of_height)
    private val height = context.resources.getDimensionPixelOffset(R.dimen.stream_playing_control_popup_height)

    /**
     * Decodes the resource straight to a square bitmap of iconSize through the header callback; on
     * IOException it logs the error and scales the preloaded drawable instead.
     */
    private fun decodeIcon(resources: Resources): Bitmap = try {
        ImageDecoder.createSource(resources, R.drawable.ic_theater_mode).let { source ->
            ImageDecoder.decodeBitmap(source, ::applyTargetSize)
        }
    } catch (e: IOException) {
        Timber.e(e)
        fallbackIcon()
    }

    private fun applyTargetSize(imageDecoder: ImageDecoder, info: ImageDecoder.ImageInfo, source: ImageDecoder.Source) {
        imageDecoder.setTargetSize(iconSize, iconSize)
    }

    private fun getIconBitmap(resources: Resources): Bitmap {
        return decodeIcon(resources)
    }

    /**
     * Returning false leaves the touch unconsumed, so the TextView's own handling still runs after
     * the dismissal.
     */
    private fun onTouchDismiss(view: View?, event: MotionEvent?): Boolean {
        dismiss()

        return false
    }

    private fun fallbackIcon(): Bitmap {
        val bitmap = (icon as BitmapDrawable).bitmap

        return Bitmap.createScaledBitmap(bitmap, iconSize, iconSize, true)
    }

    private fun TextView.setTextWithIcon(context: Context, ss: Array<String>) {
        val iconBitmap = getIconBitmap(this.context.resources)

        val spanSize = ImageSpan(context, iconBitmap)

        val spannableString = SpannableStringBuilder().apply {
            ss.forEach { append(it) }

            // The icon covers a fixed character range of the joined tooltip text
            val start = 146
            val flag = Spanned.SPAN_INCLUSIVE_EXCLUSIVE

            // Characters 146 to 150 are drawn as the image (end 151 is exclusive), so the joined
            // strings must be at least 151 characters long or setSpan throws
            // IndexOutOfBoundsException.
            setSpan(spanSize, start, 151, flag)
        }

        text = spannableString
    }

    fun dismiss() {
        if (dismissed)
            return

        dismissed = true

        popupWindow.dismiss()
    }

    fun isShowing(): Boolean = popupWindow.isShowing

    fun show(rootView: StreamPlayerView, extraOffset: Int) {
        if (isShowing())
            return

        val screenSize = rootView.deviceWidth
        // Centers the popup horizontally: with deviceWidth 1080 and popup width 600, xOffset is
        // 540 - 300 = 240.
        val xOffset = (screenSize / 2) - (popupWindow.width / 2)
        // Adds the view height, popup height, configured offset and caller offset, measured from
        // the window top; for example 600 + 40 + 16 + 0 places the popup at y = 656.
        val adjustedYOffset = rootView.height + height + verticalOffset + extraOffset

        // Reset just before showing so that the next dismiss() call takes effect.
        dismissed = false
        popupWindow.showAtLocation(rootView, Gravity.NO_GRAVITY, xOffset, adjustedYOffset)
    }

    /**
     * Sits after all property initializers because setTextWithIcon reads iconSize and icon, which
     * must already be assigned.
     */
    init {
        val resources = context.resources
        val padding = resources.getDimensionPixelOffset(R.dimen.stream_playing_control_popup_padding)
        val textResIds = resources.getStringArray(R.array.stream_theater_mode_tooltip_popup_texts)

        val textView = TextView(context).apply {
            setPadding(padding, padding, padding, padding)
            setBackgroundColor(ContextCompat.getColor(context, R.color.audio_drawer_background_rgb))
            setTextColor(ContextCompat.getColor(context, R.color.accent_blue_rgb))

            setOnTouchListener(::onTouchDismiss)

            setTextWithIcon(context, textResIds)
        }

        val arrowWidth = resources.getDimensionPixelSize(R.dimen.stream_playing_control_keystone_message_view_arrow_view_width)
        val arrowParams = LinearLayout.LayoutParams(arrowWidth, height, 0.0f).apply {
            gravity = Gravity.CENTER
        }
        val arrowDrawable = ArrowDrawable(ContextCompat.getColor(context, R.color.audio_drawer_background_rgb))
        val arrowShaft = ImageView(context).apply {
            setImageDrawable(arrowDrawable)

            layoutParams = arrowParams
        }

        // The vertical orientation and the order of addView put the arrow above the text.
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            addView(arrowShaft)
            addView(textView)
        }

        popupWindow.contentView = layout
    }

    companion object

}
