/*
 * On each global layout, sets the dispatcher's layout params height from the visible window frame,
 * but only when that frame height differs from the dispatcher's lastHeight.
 */
package app.ui

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import app.feature.dispatch.EventDispatcher

class KeyboardVisibilityListener(private val eventDispatcher: EventDispatcher) :
    ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        with(eventDispatcher) {
            val params = this.layoutParams as FrameLayout.LayoutParams
            val r = Rect()
            val view = contentView as View
            view.getWindowVisibleDisplayFrame(r)
            val height = r.bottom - r.top
            if (height != lastHeight) {
                val rootHeight = view.rootView.height
                val heightDifference = rootHeight - height
                // A gap over a quarter of the root height shrinks the view. For example, with root
                // 2000 and visible 1200, the gap of 800 exceeds 500, so the height becomes 1200. A
                // gap of 300 restores 2000.
                if (heightDifference > rootHeight / 4) {
                    params.height = rootHeight - heightDifference
                } else {
                    params.height = rootHeight
                }
                view.requestLayout()
                lastHeight = height
            }
        }
    }
}
