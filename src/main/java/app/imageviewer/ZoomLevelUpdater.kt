/*
 * Wraps int state updates in a single-argument callback, such as Coil's onError; the mode fixed at
 * construction decides how the incoming value is cast and written.
 */
package app.imageviewer

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.IntSize
import app.media4.ImageResizer as ImageUrlResizer
import coil.compose.AsyncImagePainter

class ZoomLevelUpdater(
    private val state: MutableIntState,
    private val mode: Int,
) : (Any) -> Unit {

    override fun invoke(value: Any) {
        when (mode) {
            ON_ERROR -> {
                value as AsyncImagePainter.State.Error

                val widths = ImageUrlResizer.RESIZE_WIDTHS
                val current = state.intValue
                // With widths 400, 800, 1600: level Int.MAX_VALUE gives index 2 and becomes 800,
                // then 400; at 400 the index is 0, getOrNull(-1) is null and the level stays.
                val index = widths.indexOfLast { it <= current }

                // After a failed load, step back to the entry before the largest width not above the current level
                widths.getOrNull(index - 1)?.let { width ->
                    state.intValue = width
                }
            }

            ON_SIZE_CHANGED -> {
                value as IntSize

                // Only the width is kept; the height is ignored.
                state.intValue = value.width
            }

            else -> {
                state.intValue = value as Int
            }
        }
    }

    companion object {
        const val ON_ERROR = 0
        const val ON_SIZE_CHANGED = 1
    }
}
