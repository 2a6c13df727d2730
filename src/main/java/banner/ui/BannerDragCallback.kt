package banner.ui

import android.view.View
import com.urbanairship.android.layout.ui.ThomasBannerView
import com.bumptech.glide.c_2
import kotlin.math.abs
import kotlin.math.roundToInt
import m91.u1_2

/**
 * Handles drag-to-dismiss for the banner view.
 *
 * When released, the banner either slides off-screen (dismiss) or snaps back to rest position.
 */
internal class BannerDragCallback(
    private val bannerView: ThomasBannerView
) : c_2() {

    private var draggedView: View? = null
    private var initialTop = 0
    private var initialLeft = 0
    /**
     * Vertical travel divided by the banner height, for example 40px in a 100px banner gives 0.4.
     * If the height is 0, the last value is kept.
     */
    private var dragOffsetFraction = 0f
    /**
     * Set in L and read in J, so removal happens only after the view has settled.
     */
    private var shouldDismiss = false

    // A view was captured: remember where it started.
    override fun I(view: View, pointerId: Int) {
        draggedView = view
        initialTop = view.top
        initialLeft = view.left
        dragOffsetFraction = 0f
        shouldDismiss = false
    }

    // Drag state 0 is idle, 1 is dragging.
    override fun J(state: Int) {
        // State changes are ignored when no view is captured.
        val capturedView = draggedView ?: return
        synchronized(this) {
            val displayListener = bannerView.E
            if (displayListener != null) {
                // The cast requires the listener to be a jd.c_2 whose b is a ThomasBannerView,
                // otherwise it throws ClassCastException.
                val listenerBanner = (displayListener as jd.c_2).b as ThomasBannerView
                // Pause the display timer while dragging; resume it when idle if allowed.
                if (state == 1) {
                    listenerBanner.displayTimer.c()
                } else if (state == 0 && listenerBanner.D) {
                    listenerBanner.displayTimer.b()
                }
            }

            // The view has come to rest
            if (state == 0) {
                // The listener's T runs before the view is removed, and draggedView is cleared
                // either way so S can capture again.
                if (shouldDismiss) {
                    (bannerView.E as jd.c_2?)?.T()
                    bannerView.removeView(capturedView)
                }
                draggedView = null
            }
        }
    }

    override fun K(view: View, left: Int, top: Int) {
        val bannerHeight = bannerView.height
        val verticalOffset = abs(top - initialTop)
        if (bannerHeight > 0) {
            dragOffsetFraction = verticalOffset.toFloat() / bannerHeight
        }

        bannerView.invalidate()
    }

    override fun L(view: View, flingX: Float, flingY: Float) {
        val flingVelocityY = abs(flingY)

        // A top banner counts only when released at or above its start, any other banner only at
        // or below it. Otherwise shouldDismiss keeps the false set in I.
        if (if (bannerView.w == u1_2.TOP) initialTop >= view.top else initialTop <= view.top) {
            // Dismiss when dragged past the threshold or flung fast enough.
            shouldDismiss = dragOffsetFraction >= FRACTIONAL_SWIPE_THRESHOLD ||
                    flingVelocityY > bannerView.minFlingVelocity ||
                    dragOffsetFraction > FRACTIONAL_FLING_THRESHOLD
        }

        if (shouldDismiss) {
            // A top banner leaves upward by its own height; any other banner moves below the
            // bottom edge of bannerView.
            val animateToTop = if (bannerView.w == u1_2.TOP)
                -view.height
            else
                bannerView.height + view.height

            // The view is only moved here; removing it waits for J to see state 0.
            bannerView.x?.t(initialLeft, animateToTop)
        } else {
            bannerView.x?.t(initialLeft, initialTop)
        }
        bannerView.invalidate()
    }

    override fun S(view: View, pointerId: Int): Boolean {
        return draggedView == null
    }

    override fun k(child: View, left: Int): Int {
        // Pin horizontal position.
        return child.left
    }

    // A top banner may move down by at most v, any other banner up by at most v.
    override fun l(child: View, top: Int): Int {
        return if (bannerView.w == u1_2.TOP) {
            // For example, with initialTop 0 and v 50, a requested top of 80 becomes 50, while
            // upward moves are not limited.
            top.toFloat().coerceAtMost((initialTop + bannerView.v).toFloat()).roundToInt()
        } else {
            top.toFloat().coerceAtLeast((initialTop - bannerView.v).toFloat()).roundToInt()
        }
    }

    private companion object {
        const val FRACTIONAL_SWIPE_THRESHOLD = 0.4f
        const val FRACTIONAL_FLING_THRESHOLD = 0.1f
    }
}
