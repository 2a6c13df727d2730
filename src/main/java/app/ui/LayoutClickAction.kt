/*
 * Returns a lambda that invalidates the view if isLongClick, else removes its click listener.
 */
package app.ui

import android.view.View

typealias LayoutClickAction = () -> Unit

fun LayoutClickAction(view: View, isLongClick: Boolean): LayoutClickAction = {
    if (isLongClick) {
        view.invalidate()
    } else {
        view.setOnClickListener(null)
    }
}
