/*
 * Paints a filled triangle that fits the drawable's bounds, in the colour given at construction;
 * alpha and the colour filter are set on that same paint.
 */
package app.stream.popup

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * An up-pointing triangle filled with one colour, the tooltip's arrow.
 */
class ArrowDrawable(color: Int) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
    private val path = Path()

    override fun draw(canvas: Canvas) {
        // The path is rebuilt from the current bounds on each draw; without the reset, earlier
        // triangles would be drawn again. Bounds 0,0,20,10 give the apex at 10,0 and the base
        // corners at 20,10 and 0,10.
        path.reset()
        path.moveTo(bounds.exactCenterX(), bounds.top.toFloat())
        path.lineTo(bounds.right.toFloat(), bounds.bottom.toFloat())
        path.lineTo(bounds.left.toFloat(), bounds.bottom.toFloat())
        path.close()
        canvas.drawPath(path, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
