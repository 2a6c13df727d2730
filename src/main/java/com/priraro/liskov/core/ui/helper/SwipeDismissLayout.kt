/*
 * Lets the user drag the first child of a ConstraintLayout upward and either fires a dismiss
 * callback or animates the child back. onInterceptTouchEvent watches each gesture and claims it
 * once the finger moves up past the touch slop. It does so only when the RecyclerView found inside
 * a nested ViewPager2 cannot scroll further down, or when no such list exists. onTouchEvent then
 * moves the child with the finger and decides on release. Both handlers share activePointerId,
 * downY, startY and swiping. The two target views are looked up lazily and cached.
 */
package com.priraro.liskov.core.ui.helper

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

class SwipeDismissLayout(
    context: Context,
    attr: AttributeSet?
) : ConstraintLayout(context, attr) {

    /**
     * Zero means not yet set. onMeasure sets it once to 20% of the measured height, so a 2000 px
     * tall layout gets 400 px.
     */
    private var dismissThreshold = 0.0
    /**
     * Invoked on release past the threshold; the content's translation is left as it is in that
     * case.
     */
    var dismissCallback : (() -> Unit)? = null

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var recyclerView: RecyclerView? = null
    private var contentView: View? = null
    private var swiping = false
    private var downY = 0f
    private var startY = 0f
    /**
     * -1 means no pointer is tracked.
     */
    private var activePointerId = -1

    /**
     * Each lookup runs only while its field is still null, so once a view is found it stays cached
     * even if the children change.
     */
    private fun findTargetViews() {

        if (recyclerView == null) {
            // Scans direct ViewGroup children in order and takes the first ViewPager2 among each
            // one's own children, skipping empty pagers. Only a first child of the pager that is a
            // RecyclerView is kept. If nothing matches, this stays null and the can-scroll guards
            // never block.
            recyclerView = children
                .filterIsInstance<ViewGroup>()
                .mapNotNull { group ->
                    // Only the first ViewPager2 of each group is considered
                    val pager = (0 until group.childCount)
                        .map { group.getChildAt(it) }
                        .firstOrNull { it is ViewPager2 } as? ViewPager2
                    if (pager == null || pager.childCount == 0) null else pager.getChildAt(0) as? RecyclerView
                }
                .firstOrNull()
        }

        if (contentView == null) {
            // Takes the first child; this view is the one translated and animated.
            contentView = children.firstNotNullOfOrNull { child ->
                if (child == null) null else child
            }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        findTargetViews()

        // While the list can still scroll toward later content, touches go to the children
        // untouched.
        if (!isEnabled || recyclerView?.canScrollVertically(1) == true) return false

        return when (ev.actionMasked) {

            MotionEvent.ACTION_DOWN -> {

                activePointerId = ev.getPointerId(0)
                swiping = false
                // A position of -1 is treated as missing
                ev.findPointerIndex(activePointerId)
                    .takeIf { it >= 0 }
                    ?.let { ev.getY(it) }
                    ?.takeIf { it != -1f }
                    ?.also { downY = it }
                    ?: return false
                // Always false because swiping was just reset, so children still receive the down
                // event.
                return swiping
            }

            MotionEvent.ACTION_MOVE -> {

                if (activePointerId == -1) return false

                val pointerIndex = ev.findPointerIndex(activePointerId).takeIf { it >= 0 } ?: return false

                val currentY = ev.getY(pointerIndex).takeIf { it != -1f } ?: return false
                val deltaY = currentY - downY

                // Upward movement gives negative deltas. With slop 24 and downY 800, a move to 770
                // gives -30, which starts swiping with startY at 776.
                if (deltaY < -touchSlop && !swiping) {
                    swiping = true
                    startY = downY - touchSlop
                }
                // Returning true takes the rest of the gesture, which is then delivered to
                // onTouchEvent.
                return swiping
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {

                swiping = false

                activePointerId = -1
                return false
            }

            MotionEvent.ACTION_POINTER_UP -> {
                val pointerIndex = ev.actionIndex
                val pointerId = ev.getPointerId(pointerIndex)
                if (pointerId == activePointerId) {
                    // When the tracked finger lifts, tracking passes to index 1 if the lifted
                    // pointer was index 0, otherwise to index 0.
                    activePointerId = ev.getPointerId(if (pointerIndex == 0) 1 else 0)
                }
                return swiping
            }

            else -> swiping
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        if (contentView == null || recyclerView == null) {
            findTargetViews()
        }

        contentView?.let { child ->
            child.measure(
                MeasureSpec.makeMeasureSpec(measuredWidth - paddingLeft - paddingRight, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(measuredHeight - paddingTop - paddingBottom, MeasureSpec.EXACTLY)
            )

            if (dismissThreshold == 0.0) {
                this.dismissThreshold = measuredHeight * 0.2
            }
        }

    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // If this returns false on a down event, the layout receives no further events for that
        // gesture.
        if (!isEnabled || recyclerView?.canScrollVertically(1) == true) return false

        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                activePointerId = ev.getPointerId(0)
                swiping = false
            }

            MotionEvent.ACTION_MOVE -> {
                val pointerIndex = ev.findPointerIndex(activePointerId).takeIf { it >= 0 } ?: return false
                val y = ev.getY(pointerIndex)
                val deltaY = y - startY

                if (swiping) {
                    // Only upward offsets are applied, so the content never moves below its
                    // resting position.
                    contentView?.translationY = if (deltaY < 0) deltaY else 0f
                }

                // Moves are consumed even before swiping begins, so the gesture keeps arriving.
                return true
            }

            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                if (activePointerId != -1) {
                    val pointerIndex = ev.findPointerIndex(activePointerId)
                    val y = ev.getY(pointerIndex)
                    // The drag distance is halved, so with a 400 px threshold the finger must end
                    // more than 800 px above startY to dismiss.
                    val deltaY = (y - startY) * 0.5f

                    swiping = false

                    if (deltaY < -dismissThreshold) {
                        dismissCallback?.invoke()
                    } else {
                        contentView?.let { view ->
                            ValueAnimator.ofFloat(view.translationY, 0f).apply {
                                interpolator = DecelerateInterpolator()
                                duration = 200
                                addUpdateListener { view.translationY = it.animatedValue as Float }
                            }.start()
                        }
                    }
                    // Cleared so that a later up or cancel event without a new down does nothing.
                    activePointerId = -1
                }
                return false
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                // The newest finger becomes the one whose moves drive the drag.
                activePointerId = ev.getPointerId(ev.actionIndex)
                return true
            }

            MotionEvent.ACTION_POINTER_UP -> {
                val pointerIndex = ev.actionIndex
                val pointerId = ev.getPointerId(pointerIndex)
                if (pointerId == activePointerId) {
                    activePointerId = ev.getPointerId(if (pointerIndex == 0) 1 else 0)
                    return true
                }
            }
        }

        // Consuming the down event and the remaining event types keeps the rest of the gesture
        // coming to this view.
        return true
    }

    // Children cannot stop this layout from intercepting touches
    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
