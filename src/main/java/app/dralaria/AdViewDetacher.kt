/*
 * Function object that detaches an ad view, with the listener and the detach mode fixed at
 * construction.
 */
package app.dralaria

import android.view.ViewGroup
import app.ads.AdView
import app.ads.layout.AdLayoutChangeListener

class AdViewDetacher(
    private val layoutChangeListener: AdLayoutChangeListener,
    private val detachMode: Int,
) : (AdView) -> Unit {
    override fun invoke(view: AdView) {
        // Mode 0 only drops the layout listener, and mode 1 also clears focus and takes the view
        // out of its parent. Any other mode removes the view from its parent without clearing
        // focus. A parent that is null or not a ViewGroup skips the removal.
        when (detachMode) {
            0 ->
                view.removeOnLayoutChangeListener(layoutChangeListener)

            1 -> {
                view.removeOnLayoutChangeListener(layoutChangeListener)
                view.clearFocus()
                (view.parent as? ViewGroup)?.removeView(view)
            }

            else -> {
                view.removeOnLayoutChangeListener(layoutChangeListener)
                (view.parent as? ViewGroup)?.removeView(view)
            }
        }
    }
}
