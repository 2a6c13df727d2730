/*
 * Routes a view's touch events by handlerType: to a GestureDetector, to a ListPopup's delayed-hide
 * scheduling, or to a MessageBar dismissal. The instance field holds the target, and its type must
 * match handlerType.
 */
package app.player.ui

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import app.message.MessageBar
import app.popup.ListPopup

class TouchListener(
    var instance: Any?,
    val handlerType: Int,
) : View.OnTouchListener {
    constructor() : this(null, 0)

    override fun onTouch(
        v: View,
        event: MotionEvent,
    ): Boolean =
        when (handlerType) {
            // Returns the detector's result, so the touch is consumed only when a gesture is
            // handled.
            0 -> {
                (this.instance as GestureDetector).onTouchEvent(event)
            }

            1 -> {
                val host = instance as ListPopup
                val hideRunnable = host.hidePopupRunnable
                val handler = host.handler
                val popup = host.popupWindow
                val action = event.action
                val x = event.x.toInt()
                val y = event.y.toInt()

                when {
                    // ACTION_DOWN inside the showing popup's bounds schedules the hide 250 ms
                    // later. An ACTION_UP before then cancels it, so only a held press hides the
                    // popup.
                    action == 0 &&
                        popup != null &&
                        popup.isShowing &&
                        x in 0..<popup.width &&
                        y in 0..<popup.height -> {
                        handler.postDelayed(hideRunnable, 250L)
                    }

                    action == 1 -> {
                        handler.removeCallbacks(hideRunnable)
                    }
                }

                // Returns false so the view still receives the event.
                false
            }

            else -> {
                // Only ACTION_UP triggers the dismissal.
                if (event.action == 1) {
                    (this.instance as MessageBar).dismissAfter(3)
                }
                false
            }
        }
}
