/*
 * Turns the rating bar's progress drawable into one that repeats a single star image across the
 * bar, so vector or other non-bitmap stars can be used. On construction readAttributes loads the
 * star size and then swaps in a copy built by tileProgressDrawable. Drawables that are not bitmaps
 * are first drawn into a bitmap of that size. Each bitmap is then painted with a repeating shader,
 * and the progress layers are clipped to the current level. The first bitmap found is cached, and
 * onMeasure uses it to size the width to one tile per star.
 */
package com.weltadex.android.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableWrapper
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.graphics.drawable.shapes.Shape
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatRatingBar
import app.attrs.StyleableAttrs

class VectorRatingBar(context: Context?, attrs: AttributeSet?) :
    AppCompatRatingBar(context!!, attrs) {
    /**
     * Both sizes must be set before rasterize runs, because they define the bitmap that is
     * created.
     */
    private var starWidth = 0
    private var starHeight = 0
    private var cachedBitmap: Bitmap? = null
    private fun rasterize(d: Drawable): BitmapDrawable {
        // The bitmap is two pixels wider than the star, and the extra columns stay transparent, so
        // repeated tiles are separated by a gap. For example, a 24 px star gives a 26 px tile.
        val rasterizedDrawable = Bitmap.createBitmap(
            starWidth + 2, starHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(rasterizedDrawable)
        d.setBounds(0, 0, starWidth, starHeight)
        d.draw(canvas)
        return BitmapDrawable(resources, rasterizedDrawable)
    }

    private fun readAttributes(attrs: AttributeSet?) {
        if (attrs != null) {
            // Get starWidth and starHeight.
            val typedArray = context.obtainStyledAttributes(
                attrs,
                StyleableAttrs.vectorRatingBarAttrs
            )
            // Index 1 holds the width and index 0 the height; both default to 0.
            starWidth = typedArray.getDimensionPixelSize(
                1,
                0
            )
            starHeight = typedArray.getDimensionPixelSize(
                0,
                0
            )
            typedArray.recycle()
        }
        // Replace the progressDrawable with a tiled version.
        val progressDrawable = progressDrawable
        // The cast holds only when the current progress drawable is a LayerDrawable, since that is
        // the only branch that returns a new LayerDrawable.
        setProgressDrawable(
            tileProgressDrawable(
                progressDrawable,
                false
            ) as LayerDrawable
        )
    }

    /**
     * Convert a Drawable to a tiling Drawable.
     * Wrapped drawables and layers are converted recursively, a BitmapDrawable gets a
     * tiling BitmapShader and, if clip is true, is wrapped in a ClipDrawable.
     * Any other drawable is rasterized first.
     */
    private fun tileProgressDrawable(drawable: Drawable, clip: Boolean): Drawable {
        return if (drawable is DrawableWrapper) {
            val wrappedDrawable: Drawable? = drawable.getDrawable()
            if (wrappedDrawable != null) {
                // The wrapper is changed in place and then returned.
                drawable.setDrawable(tileProgressDrawable(wrappedDrawable, clip))
            }
            drawable
        } else if (drawable is LayerDrawable) {
            val inLayered = drawable
            val outLayered = arrayOfNulls<Drawable>(inLayered.getNumberOfLayers())
            for (i in outLayered.indices) {
                val id = inLayered.getId(i)
                // Only the layers with id progress or secondaryProgress are clipped, so they show
                // the rating while the other layers show at full width.
                outLayered[i] = tileProgressDrawable(
                    inLayered.getDrawable(i),
                    id == android.R.id.progress || id == android.R.id.secondaryProgress
                )
            }
            val newLayerDrawable = LayerDrawable(outLayered)
            for (i in outLayered.indices) {
                // Layer ids are copied across so the rating bar can still find its progress layers
                // by id.
                newLayerDrawable.setId(i, inLayered.getId(i))
            }
            newLayerDrawable
        } else if (drawable is BitmapDrawable) {
            val tileBitmap: Bitmap = drawable.bitmap
            // Keeps the first bitmap found, which onMeasure uses as the tile width.
            if (cachedBitmap == null) {
                cachedBitmap = tileBitmap
            }
            // The tile repeats horizontally and its edge pixels stretch vertically.
            val bitmapShader = BitmapShader(
                tileBitmap,
                Shader.TileMode.REPEAT,
                Shader.TileMode.CLAMP
            )
            val shapeDrawable = ShapeDrawable(drawableShape)
            shapeDrawable.paint.shader = bitmapShader
            // The colour filter is copied so any tint on the source bitmap stays.
            shapeDrawable.paint.colorFilter = drawable.paint.colorFilter
            if (clip)
                // Anchored at the start and clipped horizontally, so the drawable level decides
                // how much of the width is shown from the start edge.
                ClipDrawable(shapeDrawable, Gravity.START, ClipDrawable.HORIZONTAL)
            else
                shapeDrawable
        } else {
            tileProgressDrawable(rasterize(drawable), clip)
        }
    }

    private val drawableShape: Shape
        get() {
            val roundedCorners = 5
            // Eight radii give each of the four corners the same x and y radius of 5 px; a new
            // shape is built on every access.
            val outerR =
                floatArrayOf(roundedCorners.toFloat(), roundedCorners.toFloat(), roundedCorners.toFloat(), roundedCorners.toFloat(), roundedCorners.toFloat(), roundedCorners.toFloat(), roundedCorners.toFloat(), roundedCorners.toFloat())
            return RoundRectShape(outerR, null, null)
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val bitmap = cachedBitmap
        if (bitmap != null) {
            // Width is tile width times the number of stars, limited by the measure spec, while
            // the height from super is kept. For example, 26 px tiles and 5 stars ask for 130 px.
            setMeasuredDimension(
                resolveSizeAndState(bitmap.width * getNumStars(), widthMeasureSpec, 0),
                measuredHeight
            )
        }
    }

    init {
        readAttributes(attrs)
    }
}
