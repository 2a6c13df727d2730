/*
 * Dispatches touch events by kind. Every branch returns false, so the view's own handling still
 * runs.
 */
package app.dispatch6

import android.view.MotionEvent
import android.view.View
import app.deeplink2.MediaToLiveEvent
import app.ui.TouchUtils
import kotlin.Unit

class TouchDispatcher(
    private val target: Any,
    private val kind: Int,
) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent): Boolean =
        when (kind) {
            0 -> {
                val delegate = target as CarouselCollectionItems
                if (event.action == MotionEvent.ACTION_UP) {
                    val delta = System.currentTimeMillis() - delegate.lastTouchTime
                    // A gap over 300 ms, or a negative gap from a clock change, clears
                    // touchHandled before toggling. For example, with the last touch at 1000 and
                    // the release at 1200, the gap is 200 and the flag is left as it was.
                    if (delta < 0 || delta > 300) {
                        delegate.touchHandled = false
                    }
                    delegate.toggle()
                    delegate.touchHandled = true
                    delegate.lastTouchTime = System.currentTimeMillis()
                }
                false
            }
            else -> {
                val owner = target as MediaToLiveEvent
                // The parent is kept from intercepting for the whole gesture. At gesture end,
                // interception is allowed again and an event is posted.
                v!!.parent.requestDisallowInterceptTouchEvent(true)
                if (TouchUtils.isGestureEnd(event)) {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                    owner.events.post(Unit)
                }
                false
            }
        }
}
