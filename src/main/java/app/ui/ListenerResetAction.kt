/*
 * Returns a lambda that clears the gesture listener for typeCode 0 and the scroll listener for any
 * other code.
 */
package app.ui

import app.deeplink2.ScrollableView

typealias ListenerResetAction = () -> Unit

fun ListenerResetAction(view: ScrollableView, typeCode: Int): ListenerResetAction = {
    if (typeCode == 0) {
        view.gestureListener = null
    } else {
        view.scrollListener = null
    }
}
