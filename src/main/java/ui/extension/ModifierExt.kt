/*
 * Click handling that drops repeated taps: a click is passed on only when at least 500 ms have
 * gone by since the last one that was. The time of the last accepted click is kept per call site
 * in the composition (it starts at 0, so the first click always passes).
 */
package ui.extension

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

private const val DEBOUNCE_INTERVAL_MS = 500L

fun Modifier.debounceClickable(
    interactionSource: MutableInteractionSource? = null,
    indication: Indication? = null,
    onClick: () -> Unit,
): Modifier = composed {
    var lastClickTime by remember { mutableLongStateOf(0L) }
    val source = interactionSource ?: remember { MutableInteractionSource() }
    clickable(interactionSource = source, indication = indication) {
        val now = System.currentTimeMillis()
        // The time is saved before onClick runs, so a callback that throws still starts a new
        // window.
        if (now - lastClickTime >= DEBOUNCE_INTERVAL_MS) {
            lastClickTime = now
            onClick()
        }
    }
}
