/*
 * Serves as the gesture listener for several unrelated views, choosing behaviour by an integer
 * kind passed with its target; the PageLifecycleListener constructor fixes kind 2. A
 * GestureDetector calls the overridden callbacks, and each switches on kind, casts target and
 * acts, or else defers to the default listener, which consumes nothing. Kinds 0 and 1 act on a
 * leftward fling only after the target's swipeDetected flag was set elsewhere, and clear it after
 * every fling. Kind 2 turns taps and flings into page events, kinds 3 and 5 handle double taps,
 * and kind 4 handles long presses and taps.
 */
package app.screenshot

import ai.belmetor.chat.annotation.AnnotationView
import ai.belmetor.featuresrequest.ui.custom.IbFrRippleView
import ai.belmetor.library.view.ScaleImageView
import android.support.v4.media.session.b_2
import android.view.GestureDetector
import android.view.MotionEvent
import app.annotation.ItemState
import app.bridge.RunnableDispatcher
import app.callbacks4.PageLifecycleListener
import common.TypedDelegate as ValueHolder
import app.display.CursorUtil
import app.executor2.AppComponent
import app.misc.InvocationManager
import app.shapes.MarkerShape
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.abs

class GestureHandler(val target: Any, val kind: Int) : GestureDetector.SimpleOnGestureListener() {

    /**
     * Kind 2 is the only kind whose fling, tap and down callbacks map to page lifecycle events.
     */
    constructor(b: PageLifecycleListener) : this(b, 2)

    override fun onDoubleTap(e: MotionEvent): Boolean {
        when (kind) {
            3 -> {
                // Acts only when both A and the static O are set; O is pushed onto A's undo stack
                // before being hidden, and the double tap is consumed even when nothing was done.
                val history = (target as AnnotationView).A
                val item = AnnotationView.O
                if (item != null && history != null) {
                    AnnotationView.O?.let {
                        history.undoStack.push(it)
                    }
                    // The item is hidden by pushing a new state with its bounds and visible false,
                    // not by removal, so its earlier state stays on the item.
                    val x = ItemState(item.bounds)
                    x.visible = false
                    item.pushState(x)
                    if (item.shape is MarkerShape) {
                        val b = target as AnnotationView
                        // MarkerShape items also decrement the shared counter K and call j.
                        app.tasks.K--
                        b.j()
                    }
                    // O is cleared before m runs and the view is redrawn.
                    AnnotationView.O = null
                    (target as AnnotationView).m()
                    (target as AnnotationView).invalidate()
                }
                return true
            }
            5 -> {
                val b = target as ScaleImageView
                val x = e.x.toInt()
                val y = e.y.toInt()
                // When the scale sits more than 0.1 above j, c zooms by j over the scale,
                // otherwise by b over it; for example j 1 and scale 2 give 0.5, while a scale of
                // 1.05 or any scale at or below j uses b.
                if (b.j != b.getScale()) {
                    if (b.getScale() - b.j > 0.1f) {
                        b.c(x, b.j / b.getScale(), y)
                    } else {
                        b.c(x, b.b / b.getScale(), y)
                    }
                } else {
                    b.c(x, b.b / b.getScale(), y)
                }
                // a is called after c in every case, and the double tap is still not consumed.
                b.a()
                return super.onDoubleTap(e)
            }
            else -> return super.onDoubleTap(e)
        }
    }

    override fun onDown(e: MotionEvent): Boolean {
        return when (kind) {
            // Returning true from onDown makes the detector report the down event as handled,
            // which lets the view keep receiving the rest of the gesture.
            2 -> true
            else -> super.onDown(e)
        }
    }

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        when (kind) {
            0 -> {
                val b = target as ThreeFingerSwipeDetector
                // Requires a leftward fling whose horizontal distance is at least its vertical
                // one, for example x from 500 to 200 with a 100 pixel rise, and a swipe already
                // flagged by the touch handling.
                if (e1 != null && e2 != null && e1.x > e2.x && (e1.x - e2.x).toDouble() >= abs((e1.y - e2.y).toDouble()) && b.swipeDetected) {
                    b_2.r("BELMETOR-Core", "Three fingers swiped left, invoking SDK")
                    (InvocationManager.getInstance().listenerRef as AtomicReference<Any?>?)?.set(b)
                    b.invocationListener.onInvocation(null)
                }
                // The flag is cleared after every fling, taken or not, so each swipe must be
                // flagged again.
                b.swipeDetected = false
            }
            1 -> {
                val b = target as CollectionAdapter
                if (e1 != null && e2 != null && e1.x > e2.x && Math.abs(e1.x - e2.x) >= Math.abs((e1.y - e2.y)) && b.swipeDetected) {
                    // Same test as kind 0, but the action runs asynchronously through
                    // RunnableDispatcher with code 14.
                    AppComponent.runAsync(RunnableDispatcher(this, 14))
                }
                b.swipeDetected = false
            }
            2 -> {
                val b = target as PageLifecycleListener
                try {
                    // A null e1 throws here and is caught below, so such a fling returns false.
                    val diffY = e2.y - e1!!.y
                    val diffX = e2.x - e1.x
                    if (abs(diffX) > abs(diffY)) {
                        // The dominant axis decides; a horizontal fling needs over 300 pixels and
                        // a speed over 800, and then rightward calls onCancel and leftward onStop.
                        if (abs(diffX) > 300f && abs(velocityX) > 800f) {
                            if (diffX > 0f) {
                                b.onCancel()
                            } else {
                                b.onStop()
                            }
                            return true
                        }
                    } else {
                        if (abs(diffY) > 300f && abs(velocityY) > 800f) {
                            // Vertical flings need a lower velocity on large screens
                            if (diffY > 0f) {
                                // Passing the outer test is not enough: a downward fling also
                                // needs a speed over 6000, or 3000 on a large screen, to call
                                // onComplete; for example 4000 calls it only on a large screen.
                                val downThreshold =
                                    if (ValueHolder.getAppContext() == null || !CursorUtil.isLargeScreen(
                                            ValueHolder.getAppContext()
                                        )
                                    ) 6000f else 3000f
                                if (abs(velocityY) > downThreshold) {
                                    b.onComplete()
                                }
                            } else {
                                val upThreshold =
                                    if (ValueHolder.getAppContext() == null || !CursorUtil.isLargeScreen(
                                            ValueHolder.getAppContext()
                                        )
                                    ) 6000f else 3000f
                                if (abs(velocityY) > upThreshold) {
                                    b.onError()
                                }
                            }
                            // True is returned once the outer test passes, even when the inner
                            // threshold blocked the callback.
                            return true
                        }
                    }
                } catch (e: Exception) {
                }
                return false
            }
            else -> return super.onFling(e1, e2, velocityX, velocityY)
        }
        // Kinds 0 and 1 end here and never consume the fling.
        return false
    }

    override fun onLongPress(e: MotionEvent) {
        when (kind) {
            4 -> {
                super.onLongPress(e)
                val b = target as IbFrRippleView
                // Calls a with the event and b with true after the default long press handling.
                b.a(e)
                b.b(true)
            }
            else -> super.onLongPress(e)
        }
    }

    override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
        when (kind) {
            2 -> {
                (target as PageLifecycleListener).onStart()
                return super.onSingleTapConfirmed(event)
            }
            4 -> return true
            else -> return super.onSingleTapConfirmed(event)
        }
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return when (kind) {
            // Kind 4 claims every tap up as handled without acting on it.
            4 -> true
            else -> super.onSingleTapUp(e)
        }
    }


}
