/*
 * Handles touches in one of two modes chosen by i. Mode 0 refreshes a BackIconButtonPreviews on
 * each finger lift while tracking a 300 ms tap window. Any other mode keeps the parent from
 * intercepting and dispatches to a ChipComposables listener on release. Both modes return false,
 * so the event is never consumed.
 */
package ui.listeners

import android.view.MotionEvent
import android.view.View
import chips.ChipComposables
import gestures.DaoHolderE

// Touch listener whose behaviour is selected by [i].
internal class ViewTouchListener(context: Any, private val i: Int) : View.OnTouchListener {

  private val target: Any = context

  override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
    when (this.i) {
      0 -> {
        val previews: BackIconButtonPreviews = this.target as BackIconButtonPreviews
        if (motionEvent.action != MotionEvent.ACTION_UP) {
          return false
        }
        // tapReady is false during refresh only when the previous lift was over 300 ms ago or the
        // clock went back. For example, lifts at 1000 and 1200 ms give 200, so tapReady stays
        // true.
        val millis: Long = System.currentTimeMillis() - previews.lastTapTime
        if (millis < 0 || millis > 300) {
          previews.tapReady = false
        }
        previews.refresh()
        previews.tapReady = true
        previews.lastTapTime = System.currentTimeMillis()
        return false
      }
      else -> {
        val setImeActionChipComposables: ChipComposables = target as ChipComposables
        view.parent.requestDisallowInterceptTouchEvent(true)
        if (DaoHolderE.isReleased(motionEvent)) {
          view.parent.requestDisallowInterceptTouchEvent(false)
          setImeActionChipComposables.listener.dispatch(Unit)
        }
        return false
      }
    }
  }
}
