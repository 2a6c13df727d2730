/*
 * Decides whether a fling counts: modes 0 and 1 accept a downward swipe of over 90 pixels with
 * under 90 sideways, mode 1 only with a start event; other modes accept mostly horizontal flings.
 */
package app.screenshot

import android.view.GestureDetector
import android.view.MotionEvent
import kotlin.math.abs

class FlingGestureListener(val mode: Int) :
        GestureDetector.SimpleOnGestureListener() {
    override fun onFling(e1: MotionEvent?, e2: MotionEvent,
        velocityX: Float, velocityY: Float): Boolean {
        return when (mode) {
            // A missing start event is treated as position 0,0.
            0 -> abs(e2.x - (e1?.x ?: 0.0f)) < 90f &&
                    e2.y - (e1?.y ?: 0.0f) > 90f
            1 -> e1 != null && abs(e2.x - e1.x) < 90f &&
                    e2.y - e1.y > 90f
            else -> {
                abs(velocityX) > abs(velocityY) &&
                        (velocityX < 0 || velocityX > 0)
            }
        }
    }
}
