/*
 * Measures how much of a Compose view's window is covered by the on-screen keyboard or system
 * bars, and exposes each measurement as Compose state. keyboardOverlapBottomPx takes one
 * measurement. Each remember function runs an update inside a DisposableEffect keyed on LocalView:
 * it runs once immediately, then again from a global layout listener that onDispose removes. Each
 * holds its own remembered state, so readers recompose whenever a layout pass changes the value.
 */
package com.amplitude.android.engagement.ui

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import mp.Insets2
import xp.WindowInsetsLookup

/** Best-effort bottom overlap (IME inset, or the strip below the visible window frame as fallback). */
fun keyboardOverlapBottomPx(view: View): Int {
    // A null lookup makes imeBottom 0, which leaves the visible-frame strip as the only source.
    val insets = WindowInsetsLookup.getRootWindowInsets(view)
    // 8 is the IME insets type mask
    val imeBottom = insets?.impl?.getInsets(8)?.bottom ?: 0
    val rootView = view.rootView
    val visibleRect = Rect()
    rootView.getWindowVisibleDisplayFrame(visibleRect)
    // The strip below the visible frame: a root height of 2400 and a visible bottom of 1500 give
    // 900. The result is clamped at zero and skipped while the root has no height.
    val screenKeyboardHeight = if (rootView.height > 0) {
        maxOf(0, rootView.height - visibleRect.bottom)
    } else {
        0
    }
    // Taking the larger value covers windows where only one of the two sources reports an overlap.
    return maxOf(imeBottom, screenKeyboardHeight)
}

@Composable
fun rememberIsKeyboardVisible(): Boolean {
    val view = LocalView.current
    val visible = remember { mutableStateOf(false) }
    DisposableEffect(view) {
        val density = view.resources.displayMetrics.density
        // The threshold is 80 dp, which is 210 px at density 2.625. A short strip below the
        // visible frame, on its own, does not count as a keyboard.
        val thresholdPx = (80 * density).toInt()
        fun update() {
            val insets = WindowInsetsLookup.getRootWindowInsets(view)
            val imeBottom = insets?.impl?.getInsets(8)?.bottom ?: 0
            // A nonzero IME inset alone counts as visible. Otherwise the overlap must exceed the
            // threshold.
            visible.value = imeBottom > 0 || keyboardOverlapBottomPx(view) > thresholdPx
        }
        update()

        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { update() }
        view.rootView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

        onDispose { view.rootView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener) }
    }
    // Reading .value here subscribes the calling composable directly, while the other two
    // functions hand back the State itself.
    return visible.value
}

/** Live bottom overlap; updates on every global layout. */
@Composable
fun rememberKeyboardOverlapBottomPx(): State<Int> {
    val view = LocalView.current
    val overlap = remember { mutableStateOf(0) }
    DisposableEffect(view) {
        fun update() {
            overlap.value = keyboardOverlapBottomPx(view)
        }
        update()

        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { update() }
        view.rootView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

        onDispose { view.rootView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener) }
    }
    return overlap
}

/** System bar insets of the view, updated on every global layout. */
@Composable
fun rememberSystemBarInsets(): State<Insets2> {
    val view = LocalView.current
    val insets = remember { mutableStateOf(Insets2.ZERO) }
    DisposableEffect(view) {
        fun update() {
            // When the lookup returns null, the previous value is kept, starting at Insets2.ZERO.
            WindowInsetsLookup.getRootWindowInsets(view)?.let { windowInsets ->
                // 519 is the system bars insets type mask
                insets.value = windowInsets.impl.getInsets(519)
            }
        }
        update()

        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { update() }
        view.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

        onDispose { view.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener) }
    }
    return insets
}
