/*
 * Makes an AirshipWebView act as a nested-scrolling child. onTouchEvent turns vertical drags into
 * pre-scroll and scroll offers to a parent, and the View nested-scroll overrides pass these calls
 * on to a ScrollChildHelper. lastMotionY and totalScrollOffset carry state between the events of
 * one gesture and are set afresh on each down event.
 */
package app.web.client

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.urbanairship.webkit.AirshipWebView
import nestedscroll.ScrollChild
import nestedscroll.ScrollChildHelper

abstract class NestedScrollWebView(context: Context, attrs: AttributeSet?): AirshipWebView(context, attrs, 0, 0), ScrollChild {

    // Set up the web view before the nested scroll state is created
    init {
        c = false
        if (!isInEditMode) {
            e(context, attrs, 0)
        }
    }

    /**
     * Y of the last handled event, adjusted for any shift of this view in the window; the next
     * move's delta is measured from it.
     */
    private var lastMotionY = 0
    /**
     * Sum of the window shifts seen during this gesture, applied to each copied event so the web
     * view gets coordinates consistent with its earlier events.
     */
    private var totalScrollOffset = 0

    //part of nested scroll
    private val nestedScrolling = ScrollChildHelper(this)
    /**
     * Reused out-arrays: consumed[1] receives the dy the parent took and offsetInWindow[1] how far
     * this view moved in the window.
     */
    private val consumed = IntArray(2)
    private val offsetInWindow = IntArray(2)

    init {
        isNestedScrollingEnabled = true
    }

    override fun hasNestedScrollingParent(): Boolean = nestedScrolling.hasNestedScrollingParent(0)

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean =
        nestedScrolling.dispatchNestedPreFling(velocityX, velocityY)

    override fun isNestedScrollingEnabled(): Boolean = nestedScrolling.isNestedScrollingEnabled

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?): Boolean =
        nestedScrolling.dispatchNestedPreScroll(dx, consumed, dy, 0, offsetInWindow)

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean =
        nestedScrolling.dispatchNestedFling(velocityX, velocityY, consumed)

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?
    ): Boolean = nestedScrolling.dispatchNestedScroll(dxConsumed, offsetInWindow, dyConsumed, dxUnconsumed, dyUnconsumed, null, 0)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        var returnValue = false
        // Works on a copy so the offset changes below do not alter the caller's event; the copy is
        // recycled before returning.
        val event = MotionEvent.obtain(ev)
        val action = event.action

        if (action == MotionEvent.ACTION_DOWN)
            totalScrollOffset = 0

        val eventY = event.y
        val eventInt = eventY.toInt()

        event.offsetLocation(0f, totalScrollOffset.toFloat())

        when (action) {
            MotionEvent.ACTION_DOWN -> {
                returnValue = super.onTouchEvent(event)
                lastMotionY = eventInt
                startNestedScroll(View.SCROLL_AXIS_VERTICAL)
            }

            MotionEvent.ACTION_MOVE ->{
                // Positive when the finger moves up: lastMotionY 500 and eventY 480 give deltaY
                // 20.
                var deltaY = lastMotionY - eventInt
                if (dispatchNestedPreScroll(0, deltaY, consumed, offsetInWindow)) {
                    // The parent's share is taken out first, so deltaY 20 with consumed[1] 8
                    // leaves 12. lastMotionY absorbs the view's own movement so that movement is
                    // not counted as a drag.
                    deltaY -= consumed[1]
                    lastMotionY = eventInt - offsetInWindow[1]
                    event.offsetLocation(0f, -offsetInWindow[1].toFloat())
                    totalScrollOffset += offsetInWindow[1]
                }
                val oldScrollY = scrollY
                returnValue = super.onTouchEvent(event)
                val scrolledDeltaY = scrollY - oldScrollY
                // Whatever the web view did not scroll, for example at the page end, is offered to
                // the parent: deltaY 12 with a 5 pixel scroll leaves 7.
                val unconsumedY = deltaY - scrolledDeltaY

                // Offers the part of deltaY the web view did not scroll to the parent.
                if (dispatchNestedScroll(0, scrolledDeltaY, 0, unconsumedY, offsetInWindow)) {
                    event.offsetLocation(0f, offsetInWindow[1].toFloat())
                    totalScrollOffset += offsetInWindow[1]
                    lastMotionY -= offsetInWindow[1]
                }

            }

            MotionEvent.ACTION_UP,MotionEvent.ACTION_CANCEL ->{
                returnValue = super.onTouchEvent(event)
                // Ends the nested scroll on both up and cancel so no gesture leaves it open.
                stopNestedScroll()
            }

        }
        event.recycle()
        return returnValue
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) = nestedScrolling.setNestedScrollingEnabled(enabled)

    override fun startNestedScroll(axes: Int): Boolean = nestedScrolling.startNestedScroll(axes, 0)

    override fun stopNestedScroll() = nestedScrolling.stopNestedScroll(0)
}
