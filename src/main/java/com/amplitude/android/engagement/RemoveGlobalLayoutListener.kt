/*
 * Undoes one global-layout listener registration, and touches the observer only while it is alive,
 * because a dead ViewTreeObserver throws when used.
 */
package com.amplitude.android.engagement

import android.view.ViewTreeObserver

class RemoveGlobalLayoutListener(
    val viewTreeObserver: ViewTreeObserver,
    val listener: ViewTreeObserver.OnGlobalLayoutListener,
) : () -> Unit {
    override fun invoke() {
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    }
}
