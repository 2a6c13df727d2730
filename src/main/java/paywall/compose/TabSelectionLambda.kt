/*
 * A function object that writes into a shared MutableIntState, with kind choosing how its argument
 * becomes the new value. Every branch casts its argument first, so an argument of the wrong type
 * throws ClassCastException before anything is written.
 */
package paywall.compose

import androidx.compose.runtime.MutableIntState
import app.bugs2.PackedIntSize
import app.media4.ImageResizer
import app.eldania.AsyncImageErrorState

// Writes into an int state; kind picks how the argument is turned into the new value.
class TabSelectionLambda(
    val state: MutableIntState,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> state.intValue = p1 as Int
            1 -> {
                p1 as AsyncImageErrorState
                ImageResizer.MEDIA_PREFIXES
                // If the current value is below every width, indexOfLast returns -1 and the index
                // becomes -2. If only the first width fits, the index becomes -1. In both cases
                // getOrNull yields null and the state is left unchanged.
                val current = state.intValue
                // Step to the width just below the largest one not above the current value.
                ImageResizer.RESIZE_WIDTHS.getOrNull(
                    ImageResizer.RESIZE_WIDTHS.indexOfLast { w -> w <= current }.minus(1)
                )?.let { state.intValue = it }
            }
            // High 32 bits of the packed value.
            2 -> state.intValue = ((p1 as PackedIntSize).packedValue shr 32).toInt()
            else -> state.intValue = p1 as Int
        }
    }
}
