/*
 * Makes an AirshipWebView take part in nested scrolling by routing touch moves through a
 * NestedScrollHelper, so a parent can consume vertical drag before and after the web view scrolls.
 * onTouchEvent keeps the last finger Y in lastY and the view's accumulated window shift in
 * scrollOffset. It offsets a copy of each event so the web view sees steady coordinates while its
 * parent moves it.
 */
package app.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import app.nestedscroll.NestedScrollChild
import app.nestedscroll.NestedScrollHelper
import com.urbanairship.webkit.AirshipWebView

abstract class NestedScrollWebView(
    context: Context,
    attributeSet: AttributeSet?
) : AirshipWebView(context, attributeSet, 0, 0), NestedScrollChild {

    var lastY: Int = 0
    var scrollOffset: Int = 0

    init {
        c = false
        if (!isInEditMode) {
            e(context, attributeSet, 0)
        }
    }

    val nestedHelper = NestedScrollHelper(this)
    val scrollOffsets = IntArray(2)
    val consumedScroll = IntArray(2)

    init {
        nestedScrollingEnabled = true
    }

    final override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return nestedHelper.dispatchFling(velocityX, velocityY, consumed)
    }

    final override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return nestedHelper.dispatchPreFling(velocityX, velocityY)
    }

    /**
     * Reorders the standard arguments into the helper's parameter order and passes the same 0 used
     * by the start, stop and hasNestedScrollingParent calls.
     */
    final override fun dispatchNestedPreScroll(i: Int, j: Int, consumed: IntArray?, offsetInWindow: IntArray?): Boolean {
        return nestedHelper.dispatchPreScroll(i, consumed, j, 0, offsetInWindow)
    }

    final override fun dispatchNestedScroll(
        i: Int,
        j: Int,
        k: Int,
        l: Int,
        offsetInWindow: IntArray?,
    ): Boolean {
        return nestedHelper.dispatchScroll(i, offsetInWindow, j, k, l, null, 0)
    }

    final override fun hasNestedScrollingParent(): Boolean =
        nestedHelper.hasScrollingParent(0)

    final override fun isNestedScrollingEnabled(): Boolean =
        nestedHelper.scrollingEnabled

    final override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        var retVal: Boolean
        // Works on a copy so the caller's event is not shifted, and eventY is read before the
        // offset, so lastY tracks raw coordinates.
        val obtainEvent = MotionEvent.obtain(motionEvent)
        if (obtainEvent.action == MotionEvent.ACTION_DOWN) {
            scrollOffset = 0
        }
        val eventY = obtainEvent.y.toInt()
        obtainEvent.offsetLocation(0.0f, scrollOffset.toFloat())
        // The cases are the MotionEvent action codes for down, up or cancel, and move, and other
        // actions return false without reaching the web view.
        when (obtainEvent.action) {
            0 -> {
                retVal = super.onTouchEvent(obtainEvent)
                lastY = eventY
                startNestedScroll(2)
            }

            1, 3 -> {
                retVal = super.onTouchEvent(obtainEvent)
                stopNestedScroll()
            }

            2 -> {
                // For example, lastY 500 and eventY 480 give dy 20. Any amount the parent consumes
                // first is subtracted from dy, and its window shift is folded into lastY, the
                // event and scrollOffset.
                var dy = lastY - eventY
                if (dispatchNestedPreScroll(0, dy, consumedScroll, scrollOffsets)) {
                    dy -= consumedScroll[1]
                    lastY = eventY - scrollOffsets[1]
                    obtainEvent.offsetLocation(0.0f, -scrollOffsets[1].toFloat())
                    scrollOffset += scrollOffsets[1]
                }
                val oldScrollY = scrollY
                retVal = super.onTouchEvent(obtainEvent)
                val scrolledDy = scrollY - oldScrollY
                // Offers the part of dy the web view did not scroll to the parent after it has
                // handled the event, and records any further window shift the same way.
                if (dispatchNestedScroll(0, scrolledDy, 0, dy - scrolledDy, scrollOffsets)) {
                    obtainEvent.offsetLocation(0.0f, scrollOffsets[1].toFloat())
                    scrollOffset += scrollOffsets[1]
                    lastY -= scrollOffsets[1]
                }
            }

            else -> retVal = false
        }
        obtainEvent.recycle()
        return retVal
    }

    override fun setNestedScrollingEnabled(flag: Boolean) {
        nestedHelper.setScrollingEnabled(flag)
    }

    final override fun startNestedScroll(axes: Int): Boolean {
        return nestedHelper.startScroll(axes, 0)
    }

    final override fun stopNestedScroll() {
        nestedHelper.stopScroll(0)
    }
}
