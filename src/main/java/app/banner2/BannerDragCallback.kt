/*
 * Drags a banner's child view vertically and decides on release whether it closes. onViewCaptured
 * records the start position and resets state, onViewPositionChanged turns vertical distance into
 * a fraction of banner height, and onViewReleased uses that fraction and fling speed to set
 * shouldClose and animate through banner.x. onEdgeTouched with 0 removes the child if it is
 * closing. It then clears draggedView, which lets the next capture through tryCaptureView.
 */
package app.banner2

import android.view.View
import app.listeners.BannerViewListener
import app.properties.HomeIconContent
import app.shared.util.AppUtils
import com.urbanairship.android.layout.ui.ThomasBannerView
import kotlin.math.abs
import kotlin.math.roundToInt

internal class BannerDragCallback(private val  banner: ThomasBannerView): AppUtils() {
    private var initialTop = 0
    private var initialLeft = 0
    /**
     * Absolute vertical distance from initialTop over banner height, e.g. 40 px on a 200 px banner
     * gives 0.2.
     */
    private var dragProgress = 0f
    private var draggedView: View? = null
    /**
     * Set only in onViewReleased and read in onEdgeTouched to decide whether the child is removed.
     */
    private var shouldClose = false

    override fun onViewCaptured(capturedChild: View, activePointerId: Int) {
        draggedView = capturedChild
        initialTop = capturedChild.top
        initialLeft = capturedChild.left
        dragProgress = 0f
        shouldClose = false
    }

    override fun onEdgeTouched(edgeFlags: Int) {
        // Without a captured view there is no drag to finish, so nothing is done.
        val childView = draggedView ?: return

        synchronized(this@BannerDragCallback) {

            banner.E?.let {
                val view = (it as BannerViewListener).view as ThomasBannerView
                when (edgeFlags) {
                    1 -> {
                        view.displayTimer.c()
                    }

                    0 -> {
                        if (view.D)
                            view.displayTimer.b()
                    }
                }
            }

            // State 0 ends the drag, so the closing child is removed and draggedView is cleared;
            // without the reset tryCaptureView would refuse every later capture.
            if (edgeFlags == 0) {
                if (shouldClose) {
                    banner.E?.let { (it as BannerViewListener).refresh() }
                    banner.removeView(childView)
                }

                draggedView = null
            }
        }
    }

    override fun onViewPositionChanged(changedView: View, left: Int, top: Int) {
        val bannerHeight = banner.height
        val progress = abs(top - initialTop)
        // Skipped while the banner has no height, which avoids dividing by zero.
        if (bannerHeight > 0) {
            dragProgress = progress.toFloat() / bannerHeight.toFloat()
        }
        banner.invalidate()
    }

    override fun tryCaptureView(view: View, pointerId: Int): Boolean {
        val capture = draggedView == null
        return capture
    }

    override fun onViewReleased(releasedChild: View, xVel: Float, yVel: Float) {
        val ySpeed = abs(yVel)
        val top = releasedChild.top

        // With w TOP the child must end at or above its start, otherwise at or below, for closing
        // to be considered. A release in the opposite direction keeps the false set at capture.
        // Any progress above 0.1 or speed above minFlingVelocity closes, e.g. 30 px of a 200 px
        // banner gives 0.15.
        if (if (HomeIconContent.TOP == banner.w) initialTop >= top else initialTop <= top) {
            shouldClose =
                dragProgress >= 0.4f || ySpeed > banner.minFlingVelocity || dragProgress > 0.1f
        }

        val animTop: Int
        if (shouldClose) {
            // Closing moves the child fully past the edge: above by its own height for TOP,
            // otherwise below the banner's bottom.
            animTop = if (HomeIconContent.TOP == banner.w) {
                -releasedChild.height
            } else {
                banner.height + releasedChild.height
            }
            banner.x?.t(initialLeft, animTop)
        } else {
            animTop = initialTop.toFloat().toInt()
            banner.x?.t(initialLeft, animTop)
        }

        banner.invalidate()
    }

    override fun clampViewPositionHorizontal(child: View, left: Int): Int {
        // Keeps the current left, so horizontal drags never move the child.
        return child.left
    }

    override fun clampViewPositionVertical(child: View, rawValue: Int): Int {
        // Limits travel toward the non-closing side to v past the start, e.g. TOP with initialTop
        // 0, v 20 and raw 50 gives 20.
        return when (banner.w) {
            HomeIconContent.TOP -> rawValue.toFloat()
                .coerceAtMost((initialTop + banner.v).toFloat())
                .roundToInt()

            else -> rawValue.toFloat()
                .coerceAtLeast((initialTop - banner.v).toFloat())
                .roundToInt()
        }
    }
}
