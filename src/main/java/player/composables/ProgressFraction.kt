/*
 * Works out where a scrollbar thumb sits for a scrollable list, as a function object whose
 * constructor picks one of two modes. The first constructor stores the container size as a packed
 * long in a Ref.LongRef, and invoke then returns a ProgressGapState. The second constructor stores
 * the size as a MutableState<IntSize>, and invoke then returns a ScrollbarThumb. Both modes read
 * the same layout info and scroll flags from ListScrollState, and the two branches hold the same
 * arithmetic twice.
 */
package player.composables

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import kotlin.jvm.internal.Ref
import numbers.FloatMath
import scrollbar.ScrollbarThumb
import scrolling.ListScrollState

/**
 * Computes the scrollbar thumb length and offset for a scrollable list,
 * or null when the list is empty, has no height or cannot scroll.
 */
class ProgressFraction : () -> Any? {
    @JvmField val switching_field: Int
    @JvmField val state: ListScrollState
    /**
     * Typed Any because it holds either a Ref.LongRef or a MutableState<IntSize>; invoke casts it
     * according to switching_field.
     */
    @JvmField val size: Any
    @JvmField val density: Density
    @JvmField val minThumbLength: Dp

    constructor(state: ListScrollState, size: Ref.LongRef, density: Density, minThumbLength: Dp) {
        switching_field = 0
        this.state = state
        this.size = size
        this.density = density
        this.minThumbLength = minThumbLength
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (switching_field) {
            0 -> {
                // The container size is held as a packed long; the low 32 bits are the height
                val size = this.size as Ref.LongRef
                val state = this.state
                val layoutInfo = state.layoutInfo
                val totalItems = layoutInfo.totalItems
                val positions = layoutInfo.segments
                val progressGapState: ProgressGapState?
                if (totalItems != 0 && !positions.isEmpty() && (size.element and 0xffffffffL).toInt() != 0 && (state.canScrollForward || state.canScrollBackward)) {
                    val firstIndex = positions.first().index
                    val visibleCount = positions.size
                    // Example: 100 items with 10 visible and first index 45 gives 45 / 90 = 0.5;
                    // when every item is visible, the max with 1 avoids dividing by zero.
                    val scrollFraction = firstIndex.toFloat() / Math.max(1, totalItems - visibleCount)
                    val height = (size.element and 0xffffffffL).toInt().toFloat()
                    // Example: 10 of 100 items visible on a height of 1000 px gives 100 px, unless
                    // the minimum thumb length in pixels is larger.
                    val thumbLength = Math.max(visibleCount.toFloat() / totalItems * height, with(density) { minThumbLength.toPx() })
                    val trackLength = Math.max(0.0f, height - thumbLength)
                    // Example: a track of 1000 - 100 = 900 px at fraction 0.5 puts the thumb at
                    // 450 px; a fraction above 1 is clamped to the end of the track.
                    val thumbOffset = FloatMath.clamp(scrollFraction * trackLength, 0.0f, trackLength)
                    progressGapState = ProgressGapState(thumbLength, thumbOffset)
                } else {
                    progressGapState = null
                }
                return progressGapState
            }
            else -> {
                // Unchecked cast: this branch expects the size that was given to the second
                // constructor.
                val size: State<IntSize> = this.size as MutableState<IntSize>
                val state = this.state
                val layoutInfo = state.layoutInfo
                val totalItems = layoutInfo.totalItems
                val positions = layoutInfo.segments
                val thumb: ScrollbarThumb?
                if (totalItems != 0 && !positions.isEmpty() && size.value.height != 0 && (state.canScrollForward || state.canScrollBackward)) {
                    val firstIndex = positions.first().index
                    val visibleCount = positions.size
                    val scrollFraction = firstIndex.toFloat() / Math.max(1, totalItems - visibleCount)
                    val height = size.value.height.toFloat()
                    val thumbLength = Math.max(visibleCount.toFloat() / totalItems * height, with(density) { minThumbLength.toPx() })
                    val trackLength = Math.max(0.0f, height - thumbLength)
                    val thumbOffset = FloatMath.clamp(scrollFraction * trackLength, 0.0f, trackLength)
                    thumb = ScrollbarThumb(thumbLength, thumbOffset)
                } else {
                    thumb = null
                }
                return thumb
            }
        }
    }

    /**
     * The parameter order differs from the first constructor: density comes before size.
     */
    constructor(state: ListScrollState, density: Density, size: MutableState<IntSize>, minThumbLength: Dp) {
        switching_field = 1
        this.state = state
        this.density = density
        this.size = size
        this.minThumbLength = minThumbLength
    }
}
