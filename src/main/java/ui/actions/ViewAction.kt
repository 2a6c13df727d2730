/*
 * Callable that redraws the view when kind is 0, and otherwise clears its click listener.
 */
package ui.actions

import android.view.View

class ViewAction(
    val view: View,
    val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> view.invalidate()
            else -> view.setOnClickListener(null)
        }
    }
}
