/*
 * Detects a three-finger swipe: a move event with three or more pointers sets swipeDetected, and
 * every accepted touch is fed to the GestureDetector held in detectorHolder. Touches are ignored
 * while detectorHolder is null.
 */
package app.screenshot

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import app.bridge.RunnableDispatcher
import app.executor2.AppComponent
import app.misc.UriHandler2
import events3.TaggedDelegate

class ThreeFingerSwipeDetector(val context: Context, val invocationListener: UriHandler2) : OverlayController {
    var detectorHolder: TaggedDelegate? = null
    /**
     * Set only in onTouch and never cleared in this class.
     */
    var swipeDetected: Boolean = false

    @Volatile
    var invoked = false

    @Synchronized
    override
    fun show() {
        // Clears both the detector and invoked, so touches are ignored until detectorHolder is set
        // again.
        detectorHolder = null
        invoked = false
    }

    override
    fun isVisible(): Boolean {
        return invoked
    }

    @Synchronized
    override
    fun attachToActivity() {
        // Posts RunnableDispatcher code 13 to the main thread rather than running it here.
        AppComponent.runOnMain(RunnableDispatcher(this, 13))
    }

    override
    fun onTouch(motionEvent: MotionEvent?) {
        synchronized(this) {
            if (this.detectorHolder != null && motionEvent != null) {
                // A move with fewer than three pointers is not a three-finger swipe
                if ((motionEvent.action and 255) == 2) {
                    if (motionEvent.pointerCount < 3) {
                        return
                    }

                    this.swipeDetected = true
                }

                val holder = this.detectorHolder
                if (holder != null) {
                    (holder.value as GestureDetector).onTouchEvent(motionEvent)
                    return
                }
            }
            return
        }
    }
}
