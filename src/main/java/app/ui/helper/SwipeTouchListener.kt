/*
 * Watches touches on a list to learn which way a gesture is heading, and stops the list from
 * dragging when that direction runs across its scroll axis. onInterceptTouchEvent records the
 * start point and fixes isX once the finger passes a 20 px slop. onScrollStateChanged reads isX
 * when the list goes from idle to dragging, so the touch events must arrive first. The listener
 * never claims the events; the list keeps handling every one.
 */
package app.ui.helper

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import recycler.ItemTouchListener
import recycler.ScrollListener
import kotlin.math.abs

class SwipeTouchListener : ScrollListener(), ItemTouchListener {
    private var scrollState = RecyclerView.SCROLL_STATE_IDLE
    private var activePointerId = 0
    private var initialTouchX = 0
    private var initialTouchY = 0

    var deltaX = 0
        private set

    var deltaY = 0
        private set

    var isDragging = false
        private set

    var isX = false
        private set

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Only the step from idle to dragging is checked; every other change just updates
        // scrollState.
        val oldState = scrollState
        scrollState = newState
        if (oldState == RecyclerView.SCROLL_STATE_IDLE
            && newState == RecyclerView.SCROLL_STATE_DRAGGING
        ) {
            val layoutManager = recyclerView.layoutManager
            if (layoutManager != null) {
                val canScrollHorizontally = layoutManager.canScrollHorizontally()
                val canScrollVertically = layoutManager.canScrollVertically()
                // Stop the list from scrolling when the gesture runs across its scroll direction.
                if (canScrollHorizontally && !isX || canScrollVertically && isX) {
                    // With the state set to idle, pending callbacks and the scroller's animation
                    // are cancelled so that no fling or smooth scroll carries on.
                    recyclerView.setScrollState(RecyclerView.SCROLL_STATE_IDLE)
                    val flinger = recyclerView.P0
                    flinger.recyclerView.removeCallbacks(flinger)
                    flinger.overScroller.abortAnimation()
                    recyclerView.n?.smoothScroller?.stop()
                }
            }
        }
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        val action = e.getActionMasked()
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                activePointerId = e.getPointerId(0)
                // Adding 0.5 before truncating rounds positive coordinates to the nearest pixel;
                // for example, 10.6 becomes 11.
                initialTouchX = (e.x + 0.5f).toInt()
                initialTouchY = (e.y + 0.5f).toInt()
                isDragging = false
            }

            MotionEvent.ACTION_MOVE -> {
                val pointerIndex = e.findPointerIndex(activePointerId)
                // Deltas stop updating once the list itself is dragging, so the last values stay
                // readable. A missing pointer, which gives an index of -1, is skipped.
                if (pointerIndex >= 0 && scrollState != RecyclerView.SCROLL_STATE_DRAGGING) {
                    val x = (e.getX(pointerIndex) + 0.5f).toInt()
                    val y = (e.getY(pointerIndex) + 0.5f).toInt()
                    deltaX = (x - initialTouchX)
                    deltaY = (y - initialTouchY)

                    if (!isDragging &&
                        (abs(deltaX) > 20 || abs(deltaY) > 20)
                    ) {
                        // The larger axis wins: deltaX 25 and deltaY 12 give isX true, and a tie
                        // gives false.
                        isX = abs(deltaX) > abs(deltaY)
                        isDragging = true
                    }
                }
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                val actionIndex = e.actionIndex
                // A new finger becomes the tracked pointer and resets the start point, but
                // isDragging keeps its value.
                activePointerId = e.getPointerId(actionIndex)
                initialTouchX = (e.getX(actionIndex) + 0.5f).toInt()
                initialTouchY = (e.getY(actionIndex) + 0.5f).toInt()
            }
        }

        return false
    }

}
