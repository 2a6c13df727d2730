/*
 * Back-press callback that closes the open message. It starts enabled only when `layout.e` and
 * `layout.d()` both hold, and it adds itself to `layout.n` on creation.
 */
package app.layout4

import androidx.slidingpanelayout.widget.SlidingPaneLayout
import backpress.BackPressedCallback
import paneslide.PanelSlideListener

class SlidingPaneCallback(
    val owner: AirshipDebugState,
    layout: SlidingPaneLayout,
) : BackPressedCallback(layout.e && layout.d()), PanelSlideListener {
    init {
        layout.n.add(this)
    }

    override fun handleOnBackPressed() {
        this.owner.closeMessage()
    }
}
