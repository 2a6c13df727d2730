/*
 * Stand-in for the LazyColumnScrollbar library's controller of a scroll state (which no registry
 * serves): from a ScrollState and the visible length it gives the thumb's length and offset as
 * fractions of the track, and scrolls the state when the thumb is dragged.
 */
package my.nanihadesuka.compose.controller

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScrollStateController(
    private val state: ScrollState,
    private val visibleLength: Float,
    private val minLength: Float,
    private val maxLength: Float,
    private val scope: CoroutineScope,
) {
    /** Whether there is anything to scroll: content longer than the visible length. */
    val isScrollable: Boolean get() = state.maxValue > 0

    /** The thumb's length as a fraction of the track: the visible share of the content. */
    val thumbSize: Float
        get() {
            val total = visibleLength + state.maxValue
            val share = if (total <= 0f) 1f else visibleLength / total
            return share.coerceIn(minLength, maxOf(minLength, maxLength))
        }

    /** The thumb's start as a fraction of the track. */
    val thumbOffset: Float
        get() = if (state.maxValue == 0) 0f else state.value.toFloat() / state.maxValue * (1f - thumbSize)

    /** Moves the thumb by a fraction of the track, scrolling the content with it. */
    fun dragBy(fraction: Float) {
        val free = 1f - thumbSize
        if (free <= 0f) return
        val target = ((thumbOffset + fraction) / free * state.maxValue).toInt().coerceIn(0, state.maxValue)
        scope.launch { state.scrollTo(target) }
    }
}

@Composable
fun rememberScrollStateController(
    state: ScrollState,
    thickness: Dp,
    minHeight: Float,
    maxHeight: Float,
): ScrollStateController {
    val scope = rememberCoroutineScope()
    val visible = with(LocalDensity.current) { thickness.toPx() }
    return remember(state, visible, minHeight, maxHeight) {
        ScrollStateController(state, visible, minHeight, maxHeight, scope)
    }
}
