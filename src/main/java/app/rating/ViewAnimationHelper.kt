/*
 * Runs fixed-duration view animations: a width change driven by a ValueAnimator that rewrites the
 * layout params on each frame, an alpha fade-in, and a fade-out that makes another view visible
 * when it ends.
 */
package app.rating

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View

class ViewAnimationHelper(
    private val duration: Int
) {
    private val tag = ViewAnimationHelper::class.java.simpleName

    private fun applyAnimatedWidth(view: View, valueAnimator: ValueAnimator) {
        val width: Int = valueAnimator.animatedValue as Int

        val layoutParams = view.layoutParams
        layoutParams.width = width
        view.requestLayout()
    }

    fun animateWidth(view: View) {
        // Animates from the measured width to twice the measured height, so a 100x40 view goes
        // from 100 to 80; both values are 0 before the first measure pass.
        val animator: ValueAnimator =
            ValueAnimator.ofInt(view.measuredWidth, view.measuredHeight * 2)
                .apply {
                    addUpdateListener { valueAnimator -> applyAnimatedWidth(view, valueAnimator) }
                    duration = this@ViewAnimationHelper.duration.toLong()
                }

        animator.start()
    }

    fun fadeIn(view: View) {
        view.animate()
            .alpha(1f)
            .setDuration(duration.toLong())
            .start()
    }

    fun crossFade(view: View, visibleView: View) {
        view.animate()
            .alpha(0f)
            .setDuration(duration.toLong())
            .setListener(ShowOnEndListener(visibleView))
            .start()
    }

    /**
     * Only makes the other view visible; the faded view keeps its visibility at alpha 0.
     */
    class ShowOnEndListener(private val visibleView: View) : AnimatorListenerAdapter() {

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            visibleView.visibility = View.VISIBLE
        }
    }
}
