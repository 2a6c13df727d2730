/*
 * A ConstraintLayout that lets the user dismiss its content by dragging it upward, and reports the
 * dismissal through dismissCallback. It caches its first child as the container to translate, and
 * it caches the RecyclerView inside a ViewPager2 found in a child ViewGroup; while that list can
 * still scroll down, the gesture is blocked. onInterceptTouchEvent claims the touch stream once
 * the active pointer has moved up past the touch slop. onTouchEvent then moves the container with
 * the finger, and on release either fires the callback or animates the container back. The dismiss
 * threshold is a fifth of the layout height from the first measurement that finds the container.
 */
package com.priraro.lamarr.features.video.helper

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

class SwipeDismissLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    /**
     * This is the system touch slop in pixels, the upward travel a finger needs before the drag
     * starts.
     */
    private val touchSlop: Int
    /**
     * This is the dismiss threshold in pixels, and it stays 0 until the first measure pass that
     * finds a container.
     */
    private var totalDragDistance = 0.0

    private var isBeingDragged = false
    private var activePointerId = INVALID_POINTER
    /**
     * Translation and the release check are both measured from this Y, which sits one touch slop
     * above the down point.
     */
    private var initialMotionY = 0f
    private var initialDownY = 0f

    /**
     * The callback is invoked on a release past the threshold, and in that case the layout does
     * not reset the container's translation.
     */
    var dismissCallback: (() -> Unit)? = null

    /**
     * The ViewPager2's first child, if it is a RecyclerView, is looked up until found and then
     * cached.
     */
    private var recyclerViewTarget: View? = null
    /**
     * This is the first non-null direct child, and it is cached once found.
     */
    private var containerTarget: View? = null

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    private fun canChildScrollDown(): Boolean {
        // When no list was found this returns false, so the swipe is never blocked by scrolling.
        return recyclerViewTarget?.canScrollVertically(1) ?: false
    }

    private fun ensureTarget() {
        // The lookup is retried on each call until a list is found, and only the direct children
        // of this layout's direct ViewGroup children are searched.
        if (recyclerViewTarget == null) {
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                if (child is ViewGroup) {
                    val viewpager = findViewPagerView(child)
                    if (viewpager != null) {
                        recyclerViewTarget = getRecyclerView(viewpager)
                        break
                    }
                }
            }
        }

        if (containerTarget == null) {
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                if (child != null) {
                    containerTarget = child
                    break
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (containerTarget == null || recyclerViewTarget == null) {
            ensureTarget()
        }
        containerTarget?.let { container ->
            if (recyclerViewTarget != null) {
                // When a list exists, the container is re-measured to exactly this layout's inner
                // size after ConstraintLayout's own pass.
                container.measure(
                    MeasureSpec.makeMeasureSpec(measuredWidth - paddingLeft - paddingRight, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(measuredHeight - paddingTop - paddingBottom, MeasureSpec.EXACTLY)
                )
            }

            // Only the first measurement that finds the container sets the threshold, with or
            // without a list; later size changes keep it.
            if (totalDragDistance == 0.0) {
                // For example, a measured height of 2000 px gives a threshold of 400 px.
                totalDragDistance = measuredHeight * 0.2
            }
        }
    }

    private fun findViewPagerView(viewGroup: ViewGroup): ViewPager2? {
        for (i in 0 until viewGroup.childCount) {
            val view = viewGroup.getChildAt(i)
            if (view is ViewPager2) {
                return view
            }
        }
        return null
    }

    private fun getRecyclerView(pager: ViewPager2): RecyclerView? {
        if (pager.childCount == 0) {
            return null
        }
        // get(0) is the core-ktx indexer over getChildAt.
        val view = pager.get(0)
        return if (view is RecyclerView) view else null
    }

    private fun onSecondaryPointerUp(ev: MotionEvent) {
        val pointerIndex = ev.actionIndex
        val pointerId = ev.getPointerId(pointerIndex)

        if (pointerId == activePointerId) {
            // When the active pointer lifts, tracking moves to index 1 if index 0 lifted and to
            // index 0 otherwise; initialDownY and initialMotionY keep their values.
            val newPointerIndex = if (pointerIndex == 0) 1 else 0
            activePointerId = ev.getPointerId(newPointerIndex)
        }
    }

    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        // ignore, an intentional no-op
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // The targets are resolved here too, so canChildScrollDown can see the list even if no
        // measure pass has found it yet.
        ensureTarget()

        val action = ev.actionMasked

        if (!isEnabled || canChildScrollDown()) {
            // Fail fast if we're not in a state where a swipe is possible
            return false
        }

        return when (action) {
            MotionEvent.ACTION_DOWN -> {
                activePointerId = ev.getPointerId(0)
                isBeingDragged = false

                // A value of -1 means the active pointer is missing from this event.
                val initialDownY = getMotionEventY(ev, activePointerId)
                if (initialDownY == -1f) {
                    return false
                }
                this.initialDownY = initialDownY
                false
            }

            MotionEvent.ACTION_MOVE -> {
                if (activePointerId == INVALID_POINTER) {
                    return false
                }

                val y = getMotionEventY(ev, activePointerId)
                if (y == -1f) {
                    return false
                }
                val yDiff = y - initialDownY
                // A negative difference means upward motion; for example, with a slop of 24 and a
                // down point at 1000, a move to 970 starts the drag with initialMotionY at 976.
                if (yDiff < -touchSlop && !isBeingDragged) {
                    initialMotionY = initialDownY - touchSlop
                    isBeingDragged = true
                }

                // Returning true diverts the rest of the gesture to onTouchEvent and sends a
                // cancel to the child.
                isBeingDragged
            }

            MotionEvent.ACTION_UP -> {
                isBeingDragged = false
                activePointerId = MotionEvent.INVALID_POINTER_ID

                false
            }

            MotionEvent.ACTION_POINTER_UP -> {
                onSecondaryPointerUp(ev)
                // Interception keeps going only if a drag had already begun.
                isBeingDragged
            }

            MotionEvent.ACTION_CANCEL -> {
                isBeingDragged = false
                activePointerId = MotionEvent.INVALID_POINTER_ID

                false
            }

            else -> isBeingDragged
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val action = ev.actionMasked

        if (!isEnabled || canChildScrollDown()) {
            return false
        }

        when (action) {
            MotionEvent.ACTION_MOVE -> {
                val pointerIndex = ev.findPointerIndex(activePointerId)
                if (pointerIndex < 0) {
                    return false
                }
                val y = ev.getY(pointerIndex)
                handleYMovement(y)
            }

            MotionEvent.ACTION_DOWN -> {
                activePointerId = ev.getPointerId(0)
                isBeingDragged = false
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                // The newest pointer becomes the active one, while initialMotionY is kept, so the
                // offset is then read from the new finger's Y.
                activePointerId = ev.getPointerId(ev.actionIndex)
            }

            MotionEvent.ACTION_POINTER_UP -> onSecondaryPointerUp(ev)

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (activePointerId != MotionEvent.INVALID_POINTER_ID) {
                    // The release Y of the active pointer decides between dismissing and snapping
                    // back.
                    val y = ev.getY(ev.findPointerIndex(activePointerId))
                    cancelDragProcess(y)
                }
                return false
            }
        }
        // Consuming every other event keeps the rest of the gesture coming to this view.
        return true
    }

    private fun animateCancelPull() {
        containerTarget?.let { container ->
            val anim = ObjectAnimator.ofFloat(container.translationY, 0f)
            anim.interpolator = DecelerateInterpolator()
            anim.duration = 200
            anim.addUpdateListener { animation ->
                container.translationY = animation.animatedValue as Float
            }
            anim.start()
        }
    }

    private fun cancelDragProcess(y: Float) {
        // Only half of the finger travel is compared with the threshold; for example, with a
        // threshold of 400 and initialMotionY at 976, a release at 150 gives -413 and dismisses,
        // while a release at 200 gives -388 and snaps back.
        val overScrollTop = (y - initialMotionY) * DRAG_RATE

        isBeingDragged = false
        if (overScrollTop < -totalDragDistance) {
            dismissCallback?.invoke()
        } else {
            animateCancelPull()
        }

        activePointerId = INVALID_POINTER
    }

    private fun handleYMovement(y: Float) {
        // The container follows the finger one to one, without DRAG_RATE, and any position below
        // the start point is clamped to 0.
        val overScrollTop = y - initialMotionY

        if (isBeingDragged) {
            // Only a drag that began in onInterceptTouchEvent moves the container, since
            // ACTION_DOWN here clears the flag.
            containerTarget?.translationY = if (overScrollTop < 0) {
                overScrollTop
            } else {
                0f
            }
        }
    }

    private fun getMotionEventY(ev: MotionEvent, activePointerId: Int): Float {
        // A value of -1f signals that the pointer ID is absent from this event.
        val index = ev.findPointerIndex(activePointerId)
        if (index < 0) {
            return -1f
        }
        return ev.getY(index)
    }

    companion object {
        /**
         * The rate is applied only in the release check in cancelDragProcess.
         */
        private const val DRAG_RATE = .5f
        /**
         * This equals MotionEvent.INVALID_POINTER_ID, which is -1, so the code uses the two
         * interchangeably.
         */
        private const val INVALID_POINTER = -1
    }
}
